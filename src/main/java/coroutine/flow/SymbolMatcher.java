package coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

/**
 * Subclasses must implement both methods for the same AbstractSharedFlow type.
 */
public abstract class SymbolMatcher {

    public abstract boolean accepts(AbstractSharedFlow handle);

    public abstract Continuation[] getDependencies(AbstractSharedFlow handle);
}
