// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a web controller callback.
package com.ironsource;

public interface v2_2 {
}
