/*
 * Uploads stored crash reports in one batch. Each report file is loaded, invalid ones are dropped,
 * and the rest are sorted and sent as a "crash_reports" array. Only an error-free response whose
 * success is true clears the sent reports.
 */
package app.crash

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray

/** Sends the crash reports stored by [CrashHandler]; a report is deleted once the upload succeeds. */
object AppEventLogger {
    @JvmStatic
    fun start() {
        // While data processing is restricted, no report is read or sent.
        if (Utility.isDataProcessingRestricted) {
            return
        }
        val reports = InstrumentUtility.listExceptionReportFiles()
            .map { InstrumentData.Builder.load(it) }
            .filter { it.isValid }
            .sortedWith { a, b -> a.compareTo(b) }
        val array = JSONArray()
        reports.forEach { array.put(it) }
        InstrumentUtility.sendReports("crash_reports", array) { response ->
            if (response.error == null && response.jsonObject?.optBoolean("success") == true) {
                reports.forEach { it.clear() }
            }
        }
    }
}
