/*
 * Singleton GraphRequest callback that logs a fixed APP_EVENTS message under ViewIndexer's class
 * name whenever a request completes, ignoring the response.
 */
package app.codeless

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Logger

object AppIndexListener : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        Logger.log(LoggingBehavior.APP_EVENTS, ViewIndexer::class.java.name, "App index sent to FB!")
    }
}
