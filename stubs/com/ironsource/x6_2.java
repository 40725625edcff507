package com.ironsource;

/**
 * Stands in for an ironSource UI-ready listener (named x6_2 by the app's code).
 */
public interface x6_2 {
    void onUIReady();
}
