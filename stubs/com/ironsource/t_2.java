// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a report event kind.
package com.ironsource;

public class t_2 {
}
