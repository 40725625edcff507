package util

import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    /**
     * The text of the clipboard's first item, or null when the clipboard holds none.
     */
    @JvmStatic
    fun getClipboardText(context: Context): String? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // coerceToText also gives text for URI and intent items, not only for plain text.
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }
}
