/*
 * Formats the image loader's debug lines under one tag, gives bitmap sizes in bytes for the memory
 * cache's accounting, and lists a hunter's targets.
 */
package app.imageloading

import android.graphics.Bitmap
import android.util.Log

/**
 * Log lines of the image loader and the byte size of a bitmap.
 */
object ImageLog {
    private const val TAG = "ImageLoader"

    @JvmStatic
    fun logDebug(owner: String, verb: String, id: String) = logDetail(owner, verb, id, "")

    @JvmStatic
    fun logDetail(owner: String, verb: String, id: String, extras: String) {
        // Left-aligns owner in 11 columns and verb in 12 so the lines form columns; for example,
        // "Dispatcher" gets one trailing space.
        Log.d(TAG, String.format("%1\$-11s %2\$-12s %3\$s %4\$s", owner, verb, id, extras))
    }

    @JvmStatic
    fun byteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount

    @JvmStatic
    fun describe(hunter: BitmapHunter, prefix: String): String {
        val sb = StringBuilder(prefix)
        hunter.primaryAction?.let { sb.append(it.target.describe()) }
        hunter.actions?.forEach {
            // Adds a separator only once something follows the prefix, so with no primary action
            // the first extra target has no leading comma.
            if (sb.length > prefix.length) sb.append(", ")
            sb.append(it.target.describe())
        }
        return sb.toString()
    }
}
