package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import firebase.RemoteConfigListener

@Volatile
@JvmField
var instance: FirebaseAnalytics? = null

@JvmField
val lock: Any = Any()

val analytics: FirebaseAnalytics
    get() {
        // Double-checked locking: the unlocked read skips the monitor once set, and the second
        // read under the lock stops two threads from both creating the instance. This relies on
        // instance being volatile.
        if (instance == null) synchronized(lock) {
            if (instance == null) {
                val app = RemoteConfigListener.getInstance()
                app.checkNotDeleted()
                instance = FirebaseAnalytics.getInstance(app.context)
            }
        }
        return instance!!
    }
