/*
 * Reads the locale tags that appcompat recorded in its private file. It returns the
 * application_locales attribute of the first locales element, or an empty string when the file,
 * element or attribute is missing.
 */
package app.util

import android.content.Context
import android.util.Xml
import org.xmlpull.v1.XmlPullParser

/** The app locales stored by appcompat before the framework kept them, as language tags. */
object AppIdentity {
    const val FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    @JvmStatic
    fun resolveId(context: Context): String {
        // Any open or parse error falls through to the empty result.
        try {
            context.openFileInput(FILE).use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, "UTF-8")
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "locales") {
                        return parser.getAttributeValue(null, "application_locales") ?: ""
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }
}
