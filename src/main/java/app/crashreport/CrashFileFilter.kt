package app.crashreport

import com.facebook.internal.instrument.InstrumentUtility
import java.io.FilenameFilter

/** Picks the stored crash shield reports out of the instrument report directory. */
object CrashFileFilter {
    /**
     * Matches the prefix, then one or more digits, then ".json"; other names in the directory are
     * skipped.
     */
    @JvmField
    val CRASH_SHIELD = FilenameFilter { _, name ->
        name.matches(Regex("^${InstrumentUtility.CRASH_SHIELD_PREFIX}[0-9]+\\.json$"))
    }
}
