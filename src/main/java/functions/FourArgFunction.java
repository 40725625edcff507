/*
 * Kotlin function type taking four untyped arguments and returning a result.
 */
package functions;

import kotlin.Function;

public interface FourArgFunction extends Function {

    Object invoke(Object first, Object second, Object third, Object fourth);
}
