// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a controller call listener.
package com.ironsource;

public interface w9_2 {
}
