package app.runnables

import platform.compat.LocaleListCompat
import java.lang.ref.WeakReference

/** An activity's delegate; the live ones and the app locales asked for are kept for the locale sync. */
open class ActivityDelegate {
    companion object {
        /**
         * Weak references, so this set does not keep a destroyed activity's delegate alive.
         */
        @JvmField
        val activeDelegates = LinkedHashSet<WeakReference<ActivityDelegate>>()

        @JvmField
        var requestedLocales: LocaleListCompat? = null

        @JvmField
        var localesChecked = false
    }
}
