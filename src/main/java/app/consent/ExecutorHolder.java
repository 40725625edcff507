package app.consent;

import java.util.concurrent.Executors;

import scheduling.Scheduler;

/**
 * The one background executor the consent component hands to its parts.
 */
public final class ExecutorHolder {
    /**
     * A single thread runs the work handed to it one task at a time, in the order it was
     * submitted.
     */
    public static final Scheduler executor = new Scheduler(Executors.newSingleThreadExecutor());

    private ExecutorHolder() {
    }
}
