package db

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.media.MediaInfo
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.player.PlayerActivity
import download.MediaDownloadManager
import logging.AppLogger

/**
 * Hands out the app's singletons (the application, its context and the download manager), opens
 * the player, and reports the result of the AppsFlyer start.
 */
class ServiceLocator : AppsFlyerRequestListener {

    fun getDownloadManager(): MediaDownloadManager = getApplication().repository

    override fun onSuccess() {
        AppLogger.log("AppsFlyer start success")
    }

    override fun onError(code: Int, message: String) {
        AppLogger.log("AppsFlyer start error $code: $message")
    }

    companion object {
        val instance = ServiceLocator()

        fun getInstance(): ServiceLocator = instance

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
         * Plays a downloaded file in the app's own player, which reads the file from the "path" extra.
         */
        fun openPlayer(context: Context, mediaInfo: MediaInfo, path: String) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }
}
