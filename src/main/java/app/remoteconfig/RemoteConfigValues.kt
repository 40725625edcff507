/*
 * Reads typed Firebase Remote Config values. Each getter looks in the active cache first and falls
 * back to the defaults cache. A read is reported through onValueRead only when the active cache
 * answers. When neither cache yields a usable value, the key is logged as missing and the type's
 * zero value is returned: false, 0, 0.0 or an empty string. The object also keeps the listener
 * list that notifyListeners calls, which TaskCompletionListener does once a fetch either fails or
 * is followed by activation.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler as ParameterHandler
import org.json.JSONException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigProvider

object RemoteConfigValues {
    /**
     * Listeners are notified in the order they were added; the list is iterated directly, so it
     * must not change during notifyListeners.
     */
    val listeners = ArrayList<RemoteConfigListener>()

    /**
     * A string counts only if it matches TRUE_PATTERN or FALSE_PATTERN. For example, an active
     * "maybe" matches neither, so with a default of "true" the result is true, not false.
     */
    fun getBoolean(key: String): Boolean {
        val listener = ConfigProvider.getInstance().parameterHandler

        val active = listener.activeCache
        var s = ParameterHandler.getString(active, key)
        val truePattern = ParameterHandler.TRUE_PATTERN
        val falsePattern = ParameterHandler.FALSE_PATTERN
        if (s != null) {
            if (truePattern.matcher(s).matches()) {
                listener.onValueRead(ParameterHandler.getContainer(active), key)
                return true
            } else if (falsePattern.matcher(s).matches()) {
                listener.onValueRead(ParameterHandler.getContainer(active), key)
                return false
            }
        }
        val defaults = listener.defaultsCache
        s = ParameterHandler.getString(defaults, key)
        // Answers from the defaults cache are returned without calling onValueRead.
        if (s != null) {
            if (truePattern.matcher(s).matches()) {
                return true
            } else if (falsePattern.matcher(s).matches()) {
                return false
            }
        }
        // Reached when the key is absent from both caches or neither value matches a pattern.
        ParameterHandler.logMissing(key, "Boolean")
        return false
    }
    /**
     * The key is fixed. getContainer may give null, so the safe call skips the lookup. A
     * JSONException from a missing or non-numeric value becomes null, which sends the lookup on to
     * the defaults.
     */
    fun getNativeAdsHeightRatio(): Double {
        val listener = ConfigProvider.getInstance().parameterHandler

        val active = listener.activeCache
        val activeSource = ParameterHandler.getContainer(active)
        var v = activeSource?.let {
            try {
                it.values.getDouble("native_ads_height_ratio")
            } catch (e: JSONException) {
                null
            }
        }
        if (v != null) {
            listener.onValueRead(ParameterHandler.getContainer(active), "native_ads_height_ratio")
            return v
        } else {
            val defaultSource = ParameterHandler.getContainer(listener.defaultsCache)
            v = defaultSource?.let {
                try {
                    it.values.getDouble("native_ads_height_ratio")
                } catch (e: JSONException) {
                    null
                }
            }
            if (v != null) {
                return v
            } else {
                ParameterHandler.logMissing("native_ads_height_ratio", "Double")
                return 0.0
            }
        }
    }
    /**
     * Follows the same active-then-defaults order as getNativeAdsHeightRatio, but for any key,
     * with 0 as the final fallback.
     */
    fun getLong(key: String): Long {
        val listener = ConfigProvider.getInstance().parameterHandler

        val active = listener.activeCache
        val activeSource = ParameterHandler.getContainer(active)
        var v = activeSource?.let {
            try {
                it.values.getLong(key)
            } catch (e: JSONException) {
                null
            }
        }
        if (v != null) {
            listener.onValueRead(ParameterHandler.getContainer(active), key)
            return v
        } else {
            val defaultSource = ParameterHandler.getContainer(listener.defaultsCache)
            v = defaultSource?.let {
                try {
                    it.values.getLong(key)
                } catch (e: JSONException) {
                    null
                }
            }
            if (v != null) {
                return v
            } else {
                ParameterHandler.logMissing(key, "Long")
                return 0
            }
        }
    }


    /**
     * Any non-null active string wins, including an empty one; only a key absent from both caches
     * produces the logged "" fallback.
     */
    fun getString2(key: String): String {
        val listener = ConfigProvider.getInstance().parameterHandler

        val activeSource = listener.activeCache
        var s = ParameterHandler.getString(activeSource, key)
        if (s != null) {
            listener.onValueRead(ParameterHandler.getContainer(activeSource), key)
        } else {
            s = ParameterHandler.getString(listener.defaultsCache, key)
            if (s == null) {
                ParameterHandler.logMissing(key, "String")
                s = ""
            }
        }
        return s
    }

    /**
     * Each listener receives the success flag together with this object, so it can read values
     * right away.
     */
    fun notifyListeners(enabled: Boolean) {
        for (it in listeners) {
            it.onConfigFetched(enabled, this)
        }
    }
}
