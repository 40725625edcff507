/*
 * Sends download analytics events through getAnalytics(), building a Bundle of parameters for each
 * one. logDownloadResult hashes the url and type into a media_id and logs the named event. On
 * download_link_start it also raises the shared downloadCount, saves it in AdsConfig.preferences
 * and sends milestone events to both analytics and AppsFlyerTracker. Every send goes through
 * logEvent, which drops any Throwable so analytics never fails the caller.
 */
package analytics2

import analytics.AppsFlyerTracker
import app.analytics.getAnalytics
import config.AdsConfig
import hex.HexDigits
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DownloadAnalytics {

    /**
     * Counts download_link_start events since this object was created; it is only incremented, and
     * the new value is written to preferences each time.
     */
    var downloadCount: Long = 0
    var downloadTotal: Long = 0
    var downloadStartTime: Long = 0
    var lastDownloadTime: Long = 0

    /**
     * Logs a click_download_button event; the optional values are added only when not null.
     */
    fun logDownloadEvent(
        type: String,
        phase: String,
        errorCode: String? = null,
        host: String? = null,
        urlSpecies: String? = null
    ) {
        val params = android.os.Bundle().apply {
            putString("type", type)
            putString("phase", phase)
            errorCode?.let { putString("error_code", it) }
            host?.let { putString("host", it) }
            urlSpecies?.let { putString("url_species", it) }
        }
        logEvent(params, "click_download_button")
    }

    fun logDownloadResult(eventName: String, url: String, type: String, errorCode: String?) {
        val params = android.os.Bundle()
        // Example: url "a" with type "video" hashes the string "a_video", so media_id identifies
        // the url/type pair without putting the raw url in the event.
        val input = "${url}_${type}"
        val bytes = input.toByteArray()
        val md5 = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalArgumentException(e)
        }.digest(bytes)
        // Hex-encode the digest, high nibble first
        val digits = HexDigits.CHARS
        // Each byte gives two characters, so the 16-byte MD5 digest becomes a 32-character id.
        val chars = CharArray(md5.size shl 1)
        var index = 0
        for (byte in md5) {
            chars[index++] = digits[(byte.toInt() and 0xf0) ushr 4]
            chars[index++] = digits[byte.toInt() and 0xf]
        }
        val id = String(chars)
        params.putString("media_id", id)
        params.putString("type", type)
        errorCode?.let { params.putString("error_code", it) }
        logEvent(params, eventName)

        // Only for the first download start
        if (downloadCount == 0L && eventName == "download_link_start") {
            logEvent(params, "start_first_download")
            AppsFlyerTracker.logEvent2("start_first_download", null)
        }

        if (eventName == "download_link_start") {
            downloadCount++
            AdsConfig.preferences.edit().putLong("download_count", downloadCount).apply()
            // The check runs on the incremented value, so the 4th, 6th and 10th starts each send
            // download_count_N once, with no parameters.
            when (downloadCount) {
                4L, 6L, 10L -> {
                    val name = "download_count_$downloadCount"
                    logEvent(null, name)
                    AppsFlyerTracker.logEvent2(name, null)
                }
            }
        }
    }

    fun logEvent(params: android.os.Bundle?, eventName: String) {
        try {
            // Any Throwable from the analytics call is ignored, so a logging failure never reaches
            // the download code.
            getAnalytics().logEvent(eventName, params)
        } catch (_: Throwable) { }
    }

}
