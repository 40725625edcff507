package util

import java.util.Locale

object TimeUtils {
    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // Locale.US keeps ASCII digits; e.g. 3725000 ms gives 1:02:05 and 65000 gives 1:05.
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }
}
