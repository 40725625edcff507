package config

import android.content.SharedPreferences
import android.os.Bundle
import app.ads.model.AdRevenueData
import app.analytics.getAnalytics

/**
 * The app_analytics counters (opens, rating prompt, version, download counts) and the analytics
 * events logged from the screens.
 */
object AdsConfig {
    /**
     * Must be assigned before any counter is read or written, or lateinit throws.
     */
    lateinit var preferences: SharedPreferences
    var appOpenCount: Long = 0
    var lastAskRatingTime: Long = 0
    var prevAppVersionCode: Int = 0

    fun getCount(key: String): Long = preferences.getLong(key, 0)

    fun putLong(key: String, value: Long) {
        // apply writes to disk in the background. A read right after still sees the new value.
        preferences.edit().putLong(key, value).apply()
    }

    fun logEvent(eventName: String) = logEvent(null, eventName)

    fun logEvent(params: Bundle?, eventName: String) {
        // Analytics failures are swallowed so logging never breaks the screen that logs.
        try {
            getAnalytics().logEvent(eventName, params)
        } catch (_: Throwable) {
        }
    }

    /**
     * A screen view is sent as a plain event named after the screen, with no parameters.
     */
    fun logScreenView(screenName: String) = logEvent(null, screenName)

    /** One ad's revenue, logged as Firebase's ad_impression event. */
    fun logAdRevenue(adRevenue: AdRevenueData) {
        logEvent(Bundle().apply {
            putString("ad_platform", adRevenue.platform.name)
            // A null source is stored as a null string value under ad_source.
            putString("ad_source", adRevenue.source?.name)
            putString("ad_format", adRevenue.format.name)
            putString("ad_unit_name", adRevenue.placement)
            putDouble("value", adRevenue.value)
            putString("currency", adRevenue.currencyCode)
        }, "ad_impression")
    }
}
