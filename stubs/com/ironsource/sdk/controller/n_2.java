// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a web controller with a demand source owner b.
package com.ironsource.sdk.controller;

public class n_2 {
    public Object b;
}
