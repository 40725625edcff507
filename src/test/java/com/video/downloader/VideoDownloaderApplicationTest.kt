/*
 * Runs the Application's onCreate a second time after storing counters in the "app_analytics"
 * preferences. It then checks what onCreate set up: the static instance, the counters copied into
 * AdsConfig, AdMob as the ad network with one placement key, the download notification channel,
 * and the repository being the download manager singleton.
 */
package com.video.downloader

import android.app.NotificationManager
import android.content.Context
import best.getitdone.ads.AdsManager
import best.getitdone.ads.impl.admob.AdmobManager
import config.AdsConfig
import download.MediaDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoDownloaderApplicationTest {

    @Test
    fun onCreateReadsTheCountersAndStartsAdsNotificationsAndDownloads() {
        // The manifest's Application has already run once; a second start reads the stored counters.
        val app = RuntimeEnvironment.getApplication() as VideoDownloaderApplication
        // commit() writes synchronously, so onCreate reads 4 and 7 rather than what the first run
        // left.
        app.getSharedPreferences("app_analytics", Context.MODE_PRIVATE).edit()
            .putLong("app_open_count", 4).putInt("prev_app_version_code", 7).commit()
        app.onCreate()

        assertSame(app, VideoDownloaderApplication.instance)
        assertEquals(4L, AdsConfig.appOpenCount)
        assertEquals(7, AdsConfig.prevAppVersionCode)
        // No remote mediation config: AdMob is the network.
        assertTrue(AdsManager.manager is AdmobManager)
        assertEquals(listOf("download_count"), AdsManager.placementKeys)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("DownloadChannel"))
        assertSame(MediaDownloadManager.instance, app.repository)
    }
}
