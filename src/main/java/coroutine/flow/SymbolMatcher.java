package coroutine.flow;

import coroutines.Continuation2;

/**
 * Subclasses must implement both methods for the same Handle type.
 */
public abstract class SymbolMatcher {

    public abstract boolean accepts(Handle handle);

    public abstract Continuation2[] getDependencies(Handle handle);
}
