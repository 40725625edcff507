/*
 * Lazily builds one FirebaseAnalytics instance from the default app's application context and
 * returns it on every later call.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp as RemoteConfigListener

@Volatile
@JvmField
var instance: FirebaseAnalytics? = null

@JvmField
val lock: Any = Any()

fun getAnalytics(): FirebaseAnalytics {
        // The unlocked volatile check skips locking once the instance exists; the second check
        // stops a thread that waited on the lock from replacing an instance another thread just
        // built.
        if (instance == null) synchronized(lock) {
            if (instance == null) {
                val app = RemoteConfigListener.getInstance()
                instance = FirebaseAnalytics.getInstance(app.applicationContext)
            }
        }
        return instance!!
    }
