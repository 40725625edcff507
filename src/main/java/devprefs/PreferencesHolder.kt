package devprefs

import android.content.SharedPreferences

/**
 * The dev_pref file (the stored GAID) and the debug details sent with feedback from test devices.
 */
object PreferencesHolder {
    lateinit var preferences: SharedPreferences
    var GAID: String? = null
    val testDeviceIds: List<String> = emptyList()
    /**
     * Iterates in insertion order, so details list in the order they were put.
     */
    val debugParams: MutableMap<String, String> = LinkedHashMap()
}
