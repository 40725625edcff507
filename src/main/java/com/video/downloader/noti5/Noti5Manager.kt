/*
 * Tracks whether the whole app process is in the foreground and publishes itself through the
 * static `instance`. Construction registers it with the process lifecycle, and on Android 8.0 and
 * later it also creates the "DownloadChannel" notification channel. After that, the two lifecycle
 * callbacks keep `inBackground` current.
 */
package com.video.downloader.noti5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.all.social.video.downloader.R
import java.util.concurrent.atomic.AtomicBoolean

class Noti5Manager(context: Context) : LifecycleObserver {

    @JvmField
    val appContext: Context = context

    @JvmField
    val inBackground: AtomicBoolean = AtomicBoolean(false)

    init {
        // Assigned during construction, so the most recently built manager is the one other code
        // reaches through `instance`.
        instance = this
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // `LifecycleRegistry` requires observers to be added on the main thread, so the
        // constructor has to run there.
        processLifecycleOwner.lifecycle.addObserver(this)

        // Notification channels exist only from API 26; older versions post notifications without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val downloadChannelName = context.getString(R.string.noti5_download_channel_name)
            val channel = NotificationChannel("DownloadChannel", downloadChannelName, NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not duplicate it; at most it updates
            // the name. Repeated construction is therefore harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        inBackground.set(false)
    }

    /**
     * The process owner sends ON_STOP only after the last activity has stopped, not when a single
     * screen stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        inBackground.set(true)
    }

    companion object {
        @JvmField
        var instance: Noti5Manager? = null
    }
}
