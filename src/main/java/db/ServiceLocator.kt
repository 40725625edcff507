package db

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.media.MediaInfo
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.twitter.sdk.android.core.ClientConfig
import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.TwitterEncoder
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.player.PlayerActivity
import download.MediaDownloadManager
import logging.AppLogger
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Hands out the app's singletons (the application, its context and the download manager), opens
 * the player, and reports the result of the AppsFlyer start.
 */
class ServiceLocator : AppsFlyerRequestListener {

    /**
     * Goes through getApplication, so it throws until the application instance is set.
     */
    fun getDownloadManager(): MediaDownloadManager = getApplication().repository

    override fun onSuccess() {
        AppLogger.log("AppsFlyer start success")
    }

    override fun onError(code: Int, message: String) {
        AppLogger.log("AppsFlyer start error $code: $message")
    }

    companion object {
        @JvmField
        val instance = ServiceLocator()

        fun getInstance(): ServiceLocator = instance

        /**
         * The !! throws NullPointerException while VideoDownloaderApplication.instance is still
         * null.
         */
        fun getApplication(): VideoDownloaderApplication = VideoDownloaderApplication.instance!!

        fun getContext(): Context = getApplication()

        /**
         * The factory for the screens' view models, which take the application.
         */
        fun getFactory(application: Application): ViewModelProvider.Factory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)

        /**
         * Fails while the application has not started.
         */
        fun initialize() {
            getApplication()
        }

        /**
         * A Twitter API client on the app's consumer key and secret (the parser's fallback when no
         * guest token is had).
         */
        fun createTwitterClient(consumerKey: String, consumerSecret: String): TwitterApiClient? =
            TwitterApiClient(TwitterAuthConfig(consumerKey, consumerSecret))

        /**
         * The OAuth 1.0a Authorization header (RFC 5849, HMAC-SHA1) for a Twitter API request signed
         * with the app's consumer key and the user's token; params are the form body's fields.
         */
        fun buildAuthorization(clientConfig: ClientConfig, token: TwitterSession?, callback: String?, method: String, url: String, params: Map<String, String>): String {
            val config = clientConfig as TwitterAuthConfig
            // A sorted map keeps the oauth_ keys in order, so the header lists them
            // alphabetically.
            val oauth = sortedMapOf(
                "oauth_consumer_key" to config.consumerKey,
                "oauth_nonce" to java.util.UUID.randomUUID().toString().replace("-", ""),
                "oauth_signature_method" to "HMAC-SHA1",
                "oauth_timestamp" to (System.currentTimeMillis() / 1000L).toString(),
                "oauth_version" to "1.0",
            )
            // oauth_callback is signed and sent only when given, and oauth_token only when there
            // is a session.
            if (callback != null) oauth["oauth_callback"] = callback
            if (token != null) oauth["oauth_token"] = token.token
            val httpUrl = url.toHttpUrl()
            val signed = ArrayList<Pair<String, String>>()
            // Keys and values are encoded before sorting, because the base string sorts the
            // encoded pairs.
            for ((k, v) in oauth) signed.add(TwitterEncoder.percentEncode(k) to TwitterEncoder.percentEncode(v))
            for ((k, v) in params) signed.add(TwitterEncoder.percentEncode(k) to TwitterEncoder.percentEncode(v))
            // The URL's query parameters are signed too, but are left out of the base URI below.
            for (i in 0 until httpUrl.querySize) {
                signed.add(TwitterEncoder.percentEncode(httpUrl.queryParameterName(i)) to TwitterEncoder.percentEncode(httpUrl.queryParameterValue(i)))
            }
            // Sorted by name, then by value, so repeated names keep a fixed order.
            signed.sortWith(compareBy<Pair<String, String>> { it.first }.thenBy { it.second })
            // The base string is the upper-case method, the encoded URL without its query, and the
            // encoded parameter string, joined by "&".
            val base = method.uppercase() + "&" + TwitterEncoder.percentEncode(httpUrl.newBuilder().query(null).build().toString()) +
                "&" + TwitterEncoder.percentEncode(signed.joinToString("&") { it.first + "=" + it.second })
            // The signing key is the encoded consumer secret, then "&", then the encoded token
            // secret.
            val key = TwitterEncoder.percentEncode(config.consumerSecret) + "&" + TwitterEncoder.percentEncode(token?.secret)
            val mac = javax.crypto.Mac.getInstance("HmacSHA1")
            mac.init(javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"))
            // The signature is added only after signing, so it is never part of its own base
            // string.
            oauth["oauth_signature"] = android.util.Base64.encodeToString(mac.doFinal(base.toByteArray()), android.util.Base64.NO_WRAP)
            // Each value is encoded and quoted, and entries are joined by a comma and a space.
            return "OAuth " + oauth.entries.joinToString(", ") { TwitterEncoder.percentEncode(it.key) + "=\"" + TwitterEncoder.percentEncode(it.value) + "\"" }
        }

        /**
         * Plays a downloaded file in the app's own player, which reads the file from the "path" extra.
         */
        fun openPlayer(context: Context, mediaInfo: MediaInfo, path: String) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }
}
