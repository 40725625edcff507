/*
 * Drives one download through the real app while it is in the background, and checks the
 * notifications that download posts. A loopback MediaHost refuses the first request, so the first
 * attempt fails and a notification with id 2 appears under the media key. Sending the single
 * action intent of that notification starts the retry. A notification with id 1 must then appear,
 * and the file in the test DownloadsProvider must hold exactly the served bytes. Each wait gives
 * up after 15 seconds.
 */
package com.video.downloader.noti5

import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.startup.InitializationProvider
import app.media.MediaInfo
import com.liulishuo.okdownload.OkDownloadProvider
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.activity.MainActivity
import download.DownloadsProvider
import download.MediaHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Download notifications: Noti5Manager hears the app go to the background from ProcessLifecycleOwner, which the
 * manifest's InitializationProvider starts once a process (the build runs each test class in a JVM of its own).
 */
@RunWith(RobolectricTestRunner::class)
class Noti5ManagerTest {
    private val app = RuntimeEnvironment.getApplication() as VideoDownloaderApplication

    /**
     * Polls done, advancing the main looper's clock by 100 ms and sleeping 20 ms between checks so
     * that work on other threads can post back. The assertion fails the test once 15 s of wall
     * time have passed.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun notification(key: String, id: Int) =
        shadowOf(app.getSystemService(NotificationManager::class.java)!!).getNotification(key, id)

    @Test
    fun withTheAppStoppedAFailedDownloadPostsRetryAndTheRetryPostsDone() {
        // A 30,000-byte body of values cycling 0..252, so a truncated or reordered copy fails the
        // byte comparison at the end.
        val body = ByteArray(30_000) { (it % 253).toByte() }
        val host = MediaHost(body, failures = 1)
        // Android starts the manifest's providers with the app; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        val media = Robolectric.setupContentProvider(DownloadsProvider::class.java, "media")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().showHomeFragment("", false, false)
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().stop()
        idleUntil("app in the background") { Noti5Manager.instance!!.inBackground.get() }

        val manager = app.repository
        idleUntil("rows loaded") { manager.completionSource.task.isComplete }
        val info = MediaInfo(
            key = "bg1", source = "instagram", videoUrl = host.url("bg1.mp4"),
            audioUrl = "", type = "video/mp4",
        )
        manager.startDownload(info, true)
        idleUntil("failed notification") { notification("bg1", 2) != null }
        notification("bg1", 2).actions.single().actionIntent.send()
        idleUntil("done notification") { notification("bg1", 1) != null }
        assertArrayEquals(body, media.file(Uri.parse(info.localUri)).readBytes())
        host.server.stop(0)
    }
}
