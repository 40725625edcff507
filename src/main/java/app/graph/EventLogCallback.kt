package app.graph

import app.crashreport.ReportItem
import com.facebook.q_2
import com.facebook.y_2
import org.json.JSONException
import reports.AdRevenueSink

class EventLogCallback(
    @JvmField val items: List<ReportItem>,
    @JvmField val mode: Int,
) : q_2 {
    /**
     * Both modes drop every sent item from AdRevenueSink, but only when there is no error and
     * success is true.
     */
    override fun a(responseObj: y_2) {
        if (mode != 0) {
            try {
                // A missing or non-boolean success key throws JSONException, which is swallowed
                // and leaves the items in place.
                if (responseObj.d == null && responseObj.a?.getBoolean("success") == true) {
                    for (item in items) {
                        AdRevenueSink.remove(item.key)
                    }
                }
            } catch (e: JSONException) {
            }
        } else {
            try {
                if (responseObj.d == null && responseObj.a?.getBoolean("success") == true) {
                    for (item in items) {
                        AdRevenueSink.remove(item.key)
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }
}
