package com.video.downloader.noti5

import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.startup.InitializationProvider
import app.media.MediaInfo
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.activity.MainActivity
import download.DownloadsProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Job 5's notifications: Noti5Manager hears the app go to the background from ProcessLifecycleOwner, which the
 * manifest's InitializationProvider starts once a process. Robolectric keeps statics from test to test, so this class
 * runs in a sandbox of its own (an instrumented package makes one): the owner follows this test's application.
 */
@RunWith(RobolectricTestRunner::class)
class Noti5ManagerTest {
    private val app = RuntimeEnvironment.getApplication() as VideoDownloaderApplication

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
        val body = ByteArray(30_000) { (it % 253).toByte() }
        var failures = 1
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val ok = failures-- <= 0
                ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) body.size.toLong() else -1)
                if (ok && ex.requestMethod != "HEAD") ex.responseBody.write(body)
                ex.close()
            }
            start()
        }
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
            key = "bg1", source = "instagram", videoUrl = "http://127.0.0.1:${server.address.port}/bg1.mp4",
            audioUrl = "", type = "video/mp4",
        )
        manager.startDownload(info, true)
        idleUntil("failed notification") { notification("bg1", 2) != null }
        notification("bg1", 2).actions.single().actionIntent.send()
        idleUntil("done notification") { notification("bg1", 1) != null }
        assertArrayEquals(body, media.file(Uri.parse(info.localUri)).readBytes())
        server.stop(0)
    }
}
