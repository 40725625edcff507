package loader

import android.net.Uri

/**
 * Loads a Uri; [pending] is set while a load is queued.
 */
abstract class UriLoader {
    /**
     * Callers set and clear it; nothing in this class touches it.
     */
    @JvmField var pending: Boolean = false

    abstract fun load(uri: Uri)
}
