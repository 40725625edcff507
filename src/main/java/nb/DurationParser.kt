package nb

import java.time.Duration

/**
 * Example: PT1M2.5S is 60000 + 2500 = 62500 ms.
 */
object DurationParser {
    /**
     * Parses an ISO 8601 duration such as PT1M2.5S into milliseconds; -1 when it can't be read.
     */
    fun parse(text: String): Long = runCatching { Duration.parse(text).toMillis() }.getOrDefault(-1L)
}
