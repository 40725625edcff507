// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the web controller holder: b is the delegate.
package com.ironsource.sdk.controller;

public class e_2 {
    public k_2 b;
}
