package app.crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

/**
 * The default uncaught exception handler while crash reporting is on: a crash from the SDK's own
 * code is analysed and stored as a crash report, then the previous handler gets the exception.
 */
class CrashHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only crashes tied to the SDK's own code are recorded, but every crash still reaches the
        // previous handler.
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
        }
        // Called after saving, because the previous handler usually ends the process.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        /**
         * Guards setting instance.
         */
        @JvmField
        val lock = Any()

        @JvmField
        var instance: CrashHandler? = null
    }
}
