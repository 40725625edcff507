/*
 * Base for objects that receive values one at a time through collect, each with a Continuation;
 * both constructors do nothing and ignore the int.
 */
package app.sequences;

import kotlin.coroutines.Continuation;

public abstract class Collector {
    public Collector() {
    }

    public abstract void collect(Object value, Continuation continuation);

    public Collector(int i) {
    }
}
