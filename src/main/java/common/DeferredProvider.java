package common;

import app.consent.Provider;
import scheduling.Scheduler;

/**
 * Pairs a source with the executor its work runs on; kind picks what the source is. It gives itself.
 */
public final class DeferredProvider implements Provider {
    public final Object source;
    public final Scheduler executor;
    /**
     * All three fields are set once, in the constructor. kind picks how source is read.
     */
    public final int kind;

    public DeferredProvider(Object source, Scheduler executor, int kind) {
        this.source = source;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Returns the provider itself, so callers read source, executor and kind from it.
        return this;
    }
}
