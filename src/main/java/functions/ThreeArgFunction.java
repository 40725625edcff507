/*
 * Kotlin function type taking three untyped arguments and returning a result.
 */
package functions;

import kotlin.Function;

public interface ThreeArgFunction extends Function {

    Object invoke(Object first, Object second, Object third);
}
