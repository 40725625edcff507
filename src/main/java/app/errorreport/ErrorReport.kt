package app.errorreport

import org.json.JSONObject

/** One stored error report file: its name, when it was written and its message. */
class ErrorReport {
    var filename: String? = null
    var timestamp: Long? = null
    var errorMessage: String? = null

    /** The report as the JSON object sent in the "error_reports" array. */
    override fun toString(): String {
        val params = JSONObject()
        // JSONObject.put with null removes the key, so a missing timestamp or message is left out;
        // filename is never sent.
        params.put("timestamp", timestamp)
        params.put("error_message", errorMessage)
        return params.toString()
    }
}
