/*
 * Shared constants: one empty continuation array and two distinct marker symbols, labelled NULL
 * and UNINITIALIZED.
 */
package coroutine.flow;

import kotlinx.coroutines.internal.Symbol;
import kotlin.coroutines.Continuation;

public abstract class CoroutineSymbols {

    public static final Continuation[] emptyHandles = new Continuation[0];
    public static final Symbol nullSymbol = new Symbol("NULL");
    public static final Symbol uninitializedSymbol = new Symbol("UNINITIALIZED");
}
