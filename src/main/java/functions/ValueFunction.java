/*
 * Marker subtype of Kotlin's Function that declares no invoke method of its own.
 */
package functions;

import kotlin.Function;

public interface ValueFunction extends Function {
}
