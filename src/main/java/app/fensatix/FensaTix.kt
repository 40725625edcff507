/*
 * Marks objects whose code threw in a set that holds them through weak keys, so marked objects can
 * still be garbage-collected, and later answers whether an object is marked. Recording does
 * nothing until enabled is set. With SDK auto-logging on, the throwable is also analyzed and saved
 * as a crash-shield report.
 */
package app.fensatix

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean?>())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun recordCrash(obj: Any, e: Throwable) {
        if (!enabled) {
            return
        }
        shieldedObjects.add(obj)
        val isAutoLogEnabled = FacebookSdk.getAutoLogAppEventsEnabled()
        if (isAutoLogEnabled) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
