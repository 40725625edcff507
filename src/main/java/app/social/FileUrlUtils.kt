package app.social

import android.text.TextUtils
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Class with functions for synchronous File operations.
 */
object FileUrlUtils {

    fun getLastPathSegment(url: String): String {
        // Each find moves on to the next match, so the capture returned is the one from the last
        // match, or "" when nothing matches.
        val matcher = PATH_PATTERN.matcher(url)
        var lastPathSegment = ""
        while (matcher.find()) {
            lastPathSegment = matcher.group(1)
        }
        return lastPathSegment
    }

    /**
     * Returns the filename extension for the given file name or
     * url, based on a simple approach of seaching for a '.' in
     * the name, then returning whatever comes after that. If
     * there is no '.' or there is nothing after the '.', returns
     * an empty string.
     *
     * @param url The originating filename or url.
     * @return The filename extension (not including the leading
     * ".") for the given file name, or the empty string if none.
     */
    fun getFileExtension(url: String): String {
        var filename = url
        // If it is just the empty string, return that.
        if (TextUtils.isEmpty(filename)) {
            filename = ""
        } else {

            // Cut off a fragment or query, unless it starts the name.
            var queryOrAnchor = filename.lastIndexOf('#')
            // Index 0 is skipped so a name that begins with '#' or '?' is kept whole.
            if (queryOrAnchor > 0) {
                filename = filename.substring(0, queryOrAnchor)
            }
            queryOrAnchor = filename.lastIndexOf('?')
            if (queryOrAnchor > 0) {
                filename = filename.substring(0, queryOrAnchor)
            }

            // If a slash is found, get the segment after the last one.
            val offset = filename.lastIndexOf('/') + 1
            if (offset >= 0) {
                filename = filename.substring(offset)
            }

            // Make sure the name only has filename chars in it.
            if (filename.length == 0 || !Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", filename)) {
                return ""
            }

            // Find the last period, and if found, return the extension.
            val lastdot = filename.lastIndexOf('.')
            if (lastdot >= 0) {
                return filename.substring(lastdot + 1)
            }
            filename = ""
        }
        return filename
    }

    fun getFileNameFromUrl(url: String): String {
        val length = url.length

        val queryIndex = url.lastIndexOf('?')
        val end = if (queryIndex == -1) length else queryIndex

        val fragmentIndex = url.lastIndexOf('#')
        val endIndex = if (fragmentIndex == -1) length else fragmentIndex
        val stop = min(end, endIndex)
        return url.substring(url.lastIndexOf('/', stop - 1) + 1, stop)
    }

    fun readToString(inputStream: InputStream, charset: Charset?): String {
        val writer = StringWriter()
        // A null charset falls back to the platform default.
        val reader = charset?.let { InputStreamReader(inputStream, charset) }
            ?: InputStreamReader(inputStream, Charset.defaultCharset())
        try {
            val chars = CharArray(1024 * 4)
            var len: Int
            do {
                len = reader.read(chars)
                // read returns -1 at end of stream.
                if (len <= 0) {
                    break
                }
                writer.write(chars, 0, len)
            } while (true)

        } catch (e: Exception) {

        } finally {
            // Closing the reader also closes the caller's stream. A read error is swallowed, so
            // the text read before it is returned.
            reader.close()
        }
        return writer.toString()
    }

    private val PATH_PATTERN = Pattern.compile(".*\\\\|/([^\\\\|/|?]*)\\??")

    fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (t: Throwable) {

        }
    }

}
