package app.imageloading

import android.graphics.Bitmap
import android.net.NetworkInfo

/**
 * Loads the image of a request from one kind of source.
 */
abstract class RequestHandler {
    /**
     * Null or a thrown exception means the load failed.
     */
    abstract fun load(request: ImageRequest): Bitmap?

    /** Whether a failed load is worth another try on this connection. */
    open fun shouldRetry(networkInfo: NetworkInfo?): Boolean = false
}
