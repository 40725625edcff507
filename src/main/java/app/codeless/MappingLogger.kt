/*
 * Turns a codeless event binding into an app event. Each fixed parameter value that is not empty
 * goes into a Bundle under its name. The event is then logged by a new logger on the SDK executor,
 * not on the calling thread.
 */
package app.codeless

import android.os.Bundle
import android.view.View
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.codeless.internal.EventBinding

/** Logs the app event a codeless mapping names, with the mapping's fixed parameter values. */
object MappingLogger {
    @JvmStatic
    fun log(mapping: EventBinding, rootView: View, hostView: View) {
        val parameters = Bundle()
        for (parameter in mapping.viewParameters) {
            if (parameter.value.isNotEmpty()) {
                parameters.putString(parameter.name, parameter.value)
            }
        }
        FacebookSdk.getExecutor().execute {
            AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(mapping.eventName, parameters)
        }
    }
}
