package app.codeless

import com.facebook.GraphRequest
import org.json.JSONObject

/** Starts a codeless session at most once at a time; the server says whether app indexing is on. */
object CodelessManager {
    /**
     * True while a session check runs; checkSession clears it so another check can start.
     */
    @JvmField
    @Volatile
    var isStarted: Boolean = false

    @JvmStatic
    fun checkSession(appId: String?) {
        // executeAndWait blocks, so this must run off the main thread.
        try {
            val response = GraphRequest.newPostRequest(null, "$appId/app_indexing_session", JSONObject(), null)
                .executeAndWait()
            if (response.jsonObject?.optBoolean("is_app_indexing_enabled", false) == true) {
                com.facebook.appevents.codeless.CodelessManager.enable()
            }
        } finally {
            // Cleared in finally, so a failed request still lets the next session start.
            isStarted = false
        }
    }
}
