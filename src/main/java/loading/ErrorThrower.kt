package loading

import java.io.IOException

/**
 * Rethrows the error that stopped a load, if any.
 */
interface ErrorThrower {
    /**
     * Returns normally when no error stopped the load.
     */
    @Throws(IOException::class)
    fun maybeThrowError()
}
