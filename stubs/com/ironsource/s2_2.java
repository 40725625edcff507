// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the crash reporter's session data.
package com.ironsource;

public class s2_2 {
    public static String k;
    public String b;
    public String d;
}
