package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings (language, theme, dark mode, download options), in the default preferences
 * file of the package.
 */
object AppPreferences {
    /**
     * The consent component's preferences provider: gives this object.
     */
    @JvmField
    val DEFAULT: app.consent.Provider = app.consent.Provider { this }

    /**
     * packageName + "_preferences" is the default preferences file, so both read the same
     * settings.
     */
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
