package app.errorreport

import com.facebook.internal.instrument.InstrumentUtility
import java.io.FilenameFilter

/** Picks the stored error report files out of the instrument report directory. */
object ErrorReportFilter {
    /**
     * Matches the prefix, then one or more digits, then ".json"; other names are skipped.
     */
    @JvmField
    val filter = FilenameFilter { _, name ->
        name.matches(Regex("^${InstrumentUtility.ERROR_REPORT_PREFIX}[0-9]+\\.json$"))
    }
}
