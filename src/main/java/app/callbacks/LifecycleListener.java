package app.callbacks;

/**
 * Two no-argument callbacks, one for a start event and one for a stop event.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();
}
