/*
 * Opens a stream for the given address string; a malformed address throws.
 */
package app.callbacks

import com.ironsource.h2_2
import java.io.InputStream
import java.net.URL

object UrlStreamOpener : h2_2 {
    override fun a(url: String): InputStream {
        return URL(url).openStream()
    }
}
