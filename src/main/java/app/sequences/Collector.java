package app.sequences;

import app.coroutines.jvm.SuspendContinuation;

public abstract class Collector {
    public Collector() {
    }

    public abstract void collect(Object value, SuspendContinuation continuation);

    /**
     * The int argument is ignored; both constructors do nothing.
     */
    public Collector(int i) {
    }
}
