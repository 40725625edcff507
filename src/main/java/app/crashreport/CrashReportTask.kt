/*
 * Routes the result of a FeatureManager check to one of three startup actions, chosen by mode.
 * Mode 0 installs the crash handler and uploads saved crash-shield reports, mode 1 uploads stored
 * error reports, and any other mode starts the ErrorReporter polling. Each of the three companion
 * instances is fixed to one mode. The uploads in modes 0 and 1 run only when automatic app-event
 * logging is on and d0_2.isDataProcessingRestricted is false. A missing report directory yields an
 * empty file array, so nothing is sent.
 */
package app.crashreport

import android.util.Log
import com.facebook.internal.instrument.ExceptionAnalyzer
import app.crash.AppEventLogger
import app.crash.CrashHandler
import app.fensatix.FensaTix
import app.errorreport.ErrorReport
import app.errorreport.ErrorReportComparator
import app.errorreport.ErrorReportFilter
import com.facebook.internal.instrument.InstrumentUtility as InstrumentReports
import app.monitor.ErrorReporter
import app.monitor.ReportScheduler
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import com.facebook.g_2
import com.facebook.internal.Utility as d0_2
import com.facebook.internal.Validate as e0
import com.facebook.internal.FeatureManager
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * mode picks the branch in onCompleted: 0 for crash handling, 1 for error reports, and any other
 * value for the monitor.
 */
class CrashReportTask(@JvmField val mode: Int) : FeatureManager.Callback {
    /**
     * A false enabled makes every branch a no-op, so this callback never turns anything off.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            0 -> enableCrashHandling(enabled)
            1 -> if (enabled && FacebookSdk.getAutoLogAppEventsEnabled() && !d0_2.isDataProcessingRestricted) {
                val reportDir = InstrumentReports.getInstrumentReportDir()
                // The empty-array fallback covers both a null directory and a null result from
                // listFiles.
                val files = reportDir?.listFiles(ErrorReportFilter.filter) ?: arrayOf()
                val reports = ArrayList<ErrorReport>()
                for (file in files) {
                    val report = ErrorReport()
                    val name = file.name
                    report.filename = name
                    // Only the file name is passed to readFile. When readFile returns null, the
                    // report keeps whatever timestamp and errorMessage a new ErrorReport starts
                    // with.
                    val json = InstrumentReports.readFile(name, true)
                    if (json != null) {
                        // A missing timestamp reads as 0 rather than null. A missing message falls
                        // back to null.
                        report.timestamp = json.optLong("timestamp", 0L)
                        report.errorMessage = json.optString("error_message", null)
                    }
                    // Files without an error_message are dropped here and never sent.
                    if (report.errorMessage != null && report.timestamp != null) {
                        reports.add(report)
                    }
                }
                // The sort order of ErrorReportComparator.DEFAULT decides which reports fall
                // inside the cap below. For example, with 1500 valid files only the first 1000
                // after sorting are sent.
                reports.sortWith(ErrorReportComparator.DEFAULT)
                // Only the first 1000 sorted reports are sent.
                val validReportsArray = JSONArray()
                var i = 0
                while (i < reports.size && i < 1000) {
                    validReportsArray.put(reports[i])
                    ++i
                }
                // g_2 receives the whole reports list, including any reports beyond the first
                // 1000.
                InstrumentReports.sendReports("error_reports", validReportsArray, g_2(reports, 4))
            }
            else -> if (enabled) {
                // Starts the periodic check only once; failures are handed to FensaTix.
                synchronized(ErrorReporter::class.java) {
                    // The class lock and the getAndSet below keep repeated or concurrent monitor
                    // callbacks from scheduling the task twice.
                    if (!FensaTix.isShielded(ErrorReporter::class.java)) {
                        try {
                            // getAndSet returns the old value, so only the call that flips enabled
                            // from false to true goes on. The flag stays true even if the setup
                            // after it throws.
                            if (!ErrorReporter.enabled.getAndSet(true)) {
                                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                                    ErrorReporter.enable()
                                }
                                if (!FensaTix.isShielded(ReportScheduler::class.java)) {
                                    try {
                                        // The task starts with no delay and then repeats every 500
                                        // ms.
                                        ReportScheduler.scheduler.scheduleAtFixedRate(
                                            ReportScheduler.task, 0L, 500L, TimeUnit.MILLISECONDS
                                        )
                                    } catch (e: Throwable) {
                                        // A scheduling failure is recorded against
                                        // ReportScheduler, apart from ErrorReporter failures
                                        // caught below.
                                        FensaTix.recordCrash(ReportScheduler::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            FensaTix.recordCrash(ErrorReporter::class.java, e)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Installs CrashHandler as the default uncaught-exception handler and passes it the
         * handler that was set before. When the crash-shield feature is on, it then queues the
         * upload of saved crash-shield reports.
         */
        private fun enableCrashHandling(enabled: Boolean) {
            if (enabled) {
                // The lock stops two concurrent calls from both seeing instance as null and each
                // installing a handler.
                synchronized(CrashHandler.lock) {
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        AppEventLogger.start()
                    }
                    if (CrashHandler.instance != null) {
                        // A second enable only logs a warning. The existing handler is kept and no
                        // new one is chained.
                        Log.w("g6.c", "Already enabled!")
                    } else {
                        // The previous handler may be null; it is passed to CrashHandler as it is.
                        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashHandler.instance = CrashHandler(uncaughtExceptionHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                    }
                }
                // The FensaTix stored-report upload and the FensaTix flag run only when FeatureManager
                // reports that feature as enabled.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    ExceptionAnalyzer.enable()
                    if (FacebookSdk.getAutoLogAppEventsEnabled() && !d0_2.isDataProcessingRestricted) {
                        val reportDirectory = InstrumentReports.getInstrumentReportDir()
                        val allFiles =
                            reportDirectory?.listFiles(CrashFileFilter.CRASH_SHIELD) ?: arrayOf()
                        val validReports = ArrayList<GraphRequest>()
                        for (file in allFiles) {
                            // Files whose loaded data is not valid are skipped.
                            val crashReport = InstrumentData.Builder.load(file)
                            if (crashReport.isValid) {
                                val params = JSONObject()
                                // A JSONException drops only this report, and the loop goes on
                                // with the rest.
                                try {
                                    params.put("crash_shield", crashReport.toString())
                                    // The request has no access token, and its path is the
                                    // application id followed by /instruments.
                                    val req = GraphRequest.newPostRequest(
                                        null,
                                        String.format("%s/instruments", FacebookSdk.getApplicationId()),
                                        params,
                                        g_2(crashReport, 3)
                                    )
                                    validReports.add(req)
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // With no valid files, no batch is built and no request is made.
                        if (!validReports.isEmpty()) {
                            val requests = GraphRequestBatch(validReports)
                            e0.notEmptyAndContainsNoNulls(requests, "requests")
                            // The batch runs on FacebookSdk's executor, so this method returns
                            // before the uploads finish.
                            GraphRequestAsyncTask(requests).executeOnExecutor(FacebookSdk.getExecutor())
                        }
                    }
                    // FensaTix is switched on only after pending reports are queued.
                    FensaTix.enabled = true
                }
                FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
            }
        }

        /**
         * Each shared instance fixes mode at 0, 1 or 2. Mode 2 reaches the else branch of
         * onCompleted.
         */
        @JvmField
        val crashHandlerCallback: CrashReportTask = CrashReportTask(0)

        @JvmField
        val errorReportsCallback: CrashReportTask = CrashReportTask(1)

        @JvmField
        val monitorCallback: CrashReportTask = CrashReportTask(2)
    }
}
