/*
 * Serves the "media" authority in tests with plain files in the cache folder's media-store
 * directory, each named by its row id. The app writes through openFile, and tests read the same
 * file back with file(uri). query answers the display name, size and path columns for the one row
 * named in the Uri.
 */
package download

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The MediaStore downloads collection for tests (authority "media"): an inserted row is a file in a temp folder.
 */
class DownloadsProvider : ContentProvider() {
    private val dir by lazy { File(context!!.cacheDir, "media-store").apply { mkdirs() } }
    private val names = HashMap<Long, String>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Ids come from the map's size, so the first insert gets id 1 and the returned Uri ends in
        // /1. values must be non-null.
        val id = names.size + 1L
        names[id] = values!!.getAsString("_display_name")
        File(dir, id.toString()).createNewFile()
        return ContentUris.withAppendedId(uri, id)
    }

    fun file(uri: Uri) = File(dir, ContentUris.parseId(uri).toString())

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cols = projection ?: arrayOf("_display_name", "_size", "_data")
        val f = file(uri)
        // The row is built from the id in the Uri regardless of selection or sort. A requested
        // column that is missing from the map comes out null.
        val values = mapOf("_display_name" to names[ContentUris.parseId(uri)], "_size" to f.length(), "_data" to f.path)
        return MatrixCursor(cols).apply { addRow(cols.map { values[it] }) }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (file(uri).delete()) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
