package com.ironsource;

/**
 * Stands in for ironSource's web controller listener (named dc$b by the app's code): told when
 * the controller's UI is ready.
 */
public interface dc$b {
    void onUIReady();
}
