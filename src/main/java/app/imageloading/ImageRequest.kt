package app.imageloading

import android.net.Uri

/**
 * One image to load; [debugging] turns on the dispatcher's log lines for it.
 */
class ImageRequest(@JvmField val uri: Uri, @JvmField val debugging: Boolean)
