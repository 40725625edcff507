package app.monitor

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The periodic ANR check: [task] asks the activity manager for a process in the not-responding state. */
object ReportScheduler {
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val task = Runnable {
        // A null manager is passed on as it is.
        val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        ANRDetector.checkProcessError(am)
    }
}
