/*
 * Regular expressions for video URLs and page text, plus two helpers. extractPageId finds
 * /segment/videos/ in a URL and returns that segment. parseDuration finds a
 * mediaPresentationDuration attribute and parses its quoted value.
 */
package app.facebook

import nb.DurationParser
import java.util.regex.Pattern

object FacebookVideoPatterns {
    val numericIdPattern = Pattern.compile("\\d{5,}")
    val pageVideoPattern = Pattern.compile("\\/[^(\\/)]+\\/videos\\/")
    val videoPathPattern = Pattern.compile("/videos/([^/]+/)*\\d{5,}")
    val groupPostPattern = Pattern.compile("/groups/.+/posts/([^/]+/)*\\d{5,}")
    val durationPattern = Pattern.compile("mediaPresentationDuration\\s*=\\s*", Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)

    fun extractPageId(videoUrl: String): String {
        val matcher = pageVideoPattern.matcher(videoUrl)
        var pageId: String = ""
        // Each match overwrites pageId, so the last one wins, and no match gives an empty string;
        // for example, /examplepage/videos/123 gives examplepage.
        while (matcher.find()) {
            matcher.group().let {
                pageId = it.substring(startIndex = 1, endIndex = it.indexOf("/", startIndex = 1))
            }
        }
        return pageId
    }

    fun parseDuration(src: String): Long {
        val matcher = durationPattern.matcher(src)
        if (matcher.find()) {
            // The value is read between the first two double quotes after the attribute; a missing
            // quote or a negative parse result falls back to 0.
            val quote = src.indexOf("\"", matcher.end())
            if (quote >= 0) {
                val quote2 = src.indexOf("\"", startIndex = quote + 1)
                if (quote2 >= 0) {
                    val durationStr = src.substring(startIndex = quote + 1, endIndex = quote2)
                    // Drops a trailing escape backslash
                    val safeDuration = if (durationStr.endsWith("\\")) durationStr.substring(0, durationStr.length - 1) else durationStr
                    val duration = DurationParser.parse(safeDuration)
                    if (duration >= 0) return duration
                }
            }
        }
        return 0
    }
}
