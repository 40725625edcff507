package app.monitor

import com.facebook.internal.instrument.anrreport.ANRHandler
import java.util.concurrent.atomic.AtomicBoolean

/** The ANR monitor's switch: [enabled] is set once; [enable] sends the stored ANR reports. */
object ErrorReporter {
    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        // Sends the stored reports without reading or changing enabled.
        ANRHandler.sendANRReports()
    }
}
