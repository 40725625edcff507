// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the listener for event-reporting errors.
package com.ironsource.mediationsdk.events;

public interface ISErrorListener {
    void onError(Throwable error);
}
