package app.runnables

import android.app.LocaleManager
import android.os.LocaleList

/** The framework LocaleManager (API 33), taken as Any so older releases never load the class. */
object LocaleManagerHelper {
    /**
     * Callers must check for API 33 first; the cast needs the LocaleManager class to load.
     */
    @JvmStatic
    fun getApplicationLocales(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales

    @JvmStatic
    fun setApplicationLocales(localeManager: Any, locales: LocaleList) {
        (localeManager as LocaleManager).applicationLocales = locales
    }
}
