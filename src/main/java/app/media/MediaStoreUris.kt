package app.media

import android.net.Uri
import android.provider.MediaStore

/**
 * The MediaStore collections a download is filed in from Android Q on: the primary volume's Downloads, else the
 * external Downloads collection.
 */
object MediaStoreUris {
    @JvmStatic
    fun primary(): Uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

    @JvmStatic
    fun fallback(): Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
}
