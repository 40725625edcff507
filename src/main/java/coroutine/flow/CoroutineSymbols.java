package coroutine.flow;

import app.consent.SymbolValue;
import coroutines.Continuation2;

public abstract class CoroutineSymbols {

    /**
     * One shared zero-length array that callers can reuse instead of allocating their own.
     */
    public static final Continuation2[] emptyHandles = new Continuation2[0];
    public static final SymbolValue nullSymbol = new SymbolValue("NULL", 5, 0);
    public static final SymbolValue uninitializedSymbol = new SymbolValue("UNINITIALIZED", 5, 0);
}
