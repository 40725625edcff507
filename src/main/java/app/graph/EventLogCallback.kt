/*
 * Handles the reply to a Graph API request that sent crash-report items. It deletes each item's
 * local report file once the server confirms success.
 */
package app.graph

import app.crashreport.ReportItem
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONException

/**
 * items are the reports sent in the request, and each item's key names the file to delete.
 */
class EventLogCallback(
    @JvmField val items: List<ReportItem>,
    @JvmField val mode: Int,
) : GraphRequest.Callback {
    /**
     * Both modes delete every sent item's report file, but only when there is no error and
     * success is true.
     */
    override fun onCompleted(responseObj: GraphResponse) {
        if (mode != 0) {
            try {
                // A missing body makes the comparison false, so the files are kept; a success
                // field that is absent or not boolean-like throws JSONException, which is
                // swallowed and also keeps them.
                if (responseObj.error == null && responseObj.jsonObject?.getBoolean("success") == true) {
                    for (item in items) {
                        InstrumentUtility.deleteFile(item.key)
                    }
                }
            } catch (e: JSONException) {
            }
        } else {
            try {
                if (responseObj.error == null && responseObj.jsonObject?.getBoolean("success") == true) {
                    for (item in items) {
                        InstrumentUtility.deleteFile(item.key)
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }
}
