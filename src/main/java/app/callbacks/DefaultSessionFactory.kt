/*
 * Supplies a new w8_2, built with a null argument, on each call.
 */
package app.callbacks

import com.ironsource.w8_2

object DefaultSessionFactory : kotlin.jvm.functions.Function0<w8_2> {
    override fun invoke(): w8_2 {
        return w8_2(null)
    }
}
