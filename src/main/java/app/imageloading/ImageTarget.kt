package app.imageloading

import android.graphics.Bitmap

/**
 * Where a loaded image goes.
 */
interface ImageTarget {
    fun onLoaded(bitmap: Bitmap)

    /**
     * Called for each target of a hunter that ended without a bitmap.
     */
    fun onFailed()

    /** How the target is named in log lines. */
    fun describe(): String
}
