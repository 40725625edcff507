/*
 * Reads the language code from the app's preferences and puts it into the context's resource
 * configuration, along with its layout direction; the process default locale changes only when
 * setDefault is true.
 */
package locale

import android.content.Context
import prefs.AppPreferences
import java.util.Locale

/**
 * Applies the saved language (pref_language_code) to a context's resources.
 */
object LocaleHelper {
    fun updateLocale(context: Context, setDefault: Boolean) {
        val code = AppPreferences.getPreferences(context).getString("pref_language_code", "")
        // A missing or empty code leaves the resources and default locale untouched.
        if (code.isNullOrEmpty()) return
        val locale = Locale(code)
        if (setDefault) Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
