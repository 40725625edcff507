/*
 * Runs the app's download repository against a loopback MediaHost and the file-backed
 * DownloadsProvider under Robolectric. Before each test the database and manager singletons are
 * cleared, the download library's provider is set up, and Noti5Manager is marked as in the
 * background. Each test waits for the repository's stored rows to load before it starts a
 * download. Results are checked in three places: the bytes behind info.localUri, the media_info
 * row read on Room's query executor, and the notifications under the media key, id 1 for done and
 * id 2 for failed. Further tests cover resuming pending downloads through WorkManager, and
 * downloading separate video and audio parts that FFmpeg merges.
 */
package download

import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import app.compat.QueryRunnable
import app.futures.SessionHandle
import app.media.MediaInfo
import app.media.MediaInfoUpdateTask
import com.liulishuo.okdownload.OkDownloadProvider
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.data.AppDatabase
import com.video.downloader.noti5.Noti5Manager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
class MediaDownloadManagerTest {
    private val app = RuntimeEnvironment.getApplication() as VideoDownloaderApplication
    /**
     * Every successful download must reproduce these 40,000 bytes, which cycle through 0..250,
     * exactly.
     */
    private val body = ByteArray(40_000) { (it % 251).toByte() }
    private val host = MediaHost(body)
    private lateinit var media: DownloadsProvider

    @Before
    fun setUp() {
        // The singletons of an earlier test's application are dropped, so this one's are made.
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        media = Robolectric.setupContentProvider(DownloadsProvider::class.java, "media")
        // Set before any download starts, so the manager sees the app as backgrounded, just as it
        // would after its activity stops.
        Noti5Manager.instance!!.inBackground.set(true)
    }

    @After
    fun tearDown() = host.server.stop(0)

    /**
     * This version only runs the main looper's tasks that are already due and never moves its
     * clock. It sleeps 20 ms between checks and fails after 15 s of wall time.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun info(key: String) = MediaInfo(
        key = key, source = "instagram", videoUrl = host.url("$key.mp4"),
        audioUrl = "", type = "video/mp4",
    )

    // Read off the main thread, as Room requires.
    private fun row(key: String): String {
        val db = AppDatabase.getInstance(app)
        // The query runs in a FutureTask on Room's query executor, and get() blocks for the
        // answer: "<endCause> <fileName>" for the first matching row, or "none" when no row has
        // the key.
        val read = FutureTask {
            db.query("SELECT endCause, fileName FROM media_info WHERE `key` = ?", arrayOf(key))
                .use { if (it.moveToFirst()) "${it.getInt(0)} ${it.getString(1)}" else "none" }
        }
        db.queryExecutor.execute(read)
        return read.get()
    }

    private fun notification(key: String, id: Int) =
        shadowOf(app.getSystemService(NotificationManager::class.java)!!).getNotification(key, id)

    @Test
    fun aDownloadLandsItsFileAndRowAndPostsDone() {
        val manager = app.repository
        idleUntil("rows loaded") { manager.completionSource.task.isComplete }
        val info = info("a1")
        manager.startDownload(info, true)
        // Completion is awaited both in the manager and in the row. endCause 3 marks a finished
        // download in these tests, and the row can lag because it is written on the database's
        // thread.
        idleUntil("download") { manager.isCompleted(info) && row("a1").startsWith("3 ") }

        assertArrayEquals(body, media.file(Uri.parse(info.localUri)).readBytes())
        assertEquals("3 ${info.fileName}", row("a1"))
        // The file name is the source, an underscore, eight digits, an underscore, six digits and
        // the extension.
        assertTrue(info.fileName, info.fileName.matches(Regex("instagram_\\d{8}_\\d{6}\\.mp4")))
        assertEquals(info.fileName, notification("a1", 1).extras.getString("android.title"))
    }

    @Test
    fun aFailedDownloadPostsRetryAndTheRetryCompletesIt() {
        val manager = app.repository
        idleUntil("rows loaded") { manager.completionSource.task.isComplete }
        // failures = 1 makes the host answer 404 once, so this download fails. The failure shows
        // as endCause 4 in the row and as notification id 2.
        host.failures = 1
        manager.startDownload(info("f1"), true)
        idleUntil("first failure") { row("f1").startsWith("4 ") && notification("f1", 2) != null }
        // f1's failure notification stays posted while f2 fails too, so the retry sent below is
        // tied to f2's notification rather than to the only one present.
        host.failures = 1
        val info = info("f2")
        manager.startDownload(info, true)
        // The row is written on the database's thread while the notification is posted: both are awaited.
        idleUntil("failure") { row("f2").startsWith("4 ") && notification("f2", 2) != null }
        val failed = notification("f2", 2)

        // Each failure's retry button retries its own download.
        failed.actions.single().actionIntent.send()
        idleUntil("retry") { manager.isCompleted(info) }
        assertArrayEquals(body, media.file(Uri.parse(info.localUri)).readBytes())
    }

    @Test
    fun unfinishedDownloadsAreHandedToTheWorkerAtStart() {
        val first = app.repository
        idleUntil("rows loaded") { first.completionSource.task.isComplete }
        // d1 is stored as finished, with endCause 3 and a file name, while u1 is unfinished; both
        // keys then go into the pending_download set.
        val done = info("d1").apply { endCause = 3; fileName = "d1.mp4" }
        val db = AppDatabase.getInstance(app)
        val insert = SessionHandle()
        // The rows are written on the transaction executor, and insert.get() waits for that write
        // so that the manager's reload below reads them.
        db.transactionExecutor.execute(QueryRunnable(MediaInfoUpdateTask(db.getMediaInfoDao(), listOf(info("u1"), done), 0), insert, 7, 0))
        insert.get()
        // commit() writes the preferences synchronously, before the manager is rebuilt.
        first.prefs.edit().putStringSet("pending_download", setOf("u1", "d1")).commit()

        // The next start of the app loads the rows and the pending keys again.
        MediaDownloadManager.instance = null
        val manager = app.repository
        idleUntil("rows loaded") { manager.completionSource.task.isComplete }
        // Android starts the manifest's providers (WorkManager's initializer) with the app; Robolectric does not.
        val work = runCatching { WorkManager.getInstance(app) }.getOrElse {
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            WorkManager.getInstance(app)
        }
        // Only the unfinished key gets unique work named download_<key> carrying that same tag.
        // The finished key gets no work, even though both keys were pending.
        manager.resumeDownloads()

        assertTrue(work.getWorkInfosForUniqueWork("download_u1").get().single().tags.contains("download_u1"))
        assertTrue(work.getWorkInfosForUniqueWork("download_d1").get().isEmpty())
    }

    /**
     * Runs a command, reads its merged output before waiting, and fails with that output unless
     * the exit code is 0.
     */
    private fun exec(vararg args: String) = ProcessBuilder(*args).redirectErrorStream(true).start()
        .let { p -> p.inputStream.bufferedReader().readText().also { assertEquals(it, 0, p.waitFor()) } }

    /** A video whose audio comes apart (Facebook's DASH): both parts download and FFmpeg merges them into its .mkv. */
    @Test
    fun separateVideoAndAudioAreDownloadedAndMergedIntoOneFile() {
        // The parts are made with the ffmpeg tool. The host then serves them under /parts/, where
        // each request gets the file named by its last path segment and Range requests are
        // answered through MediaHost.serve.
        val dir = File(app.cacheDir, "parts").apply { mkdirs() }
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x64:rate=10", "-c:v", "mpeg4", "$dir/v.mp4")
        exec("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1", "-c:a", "aac", "$dir/a.m4a")
        // The parts go to the merge folder in the cache; OkDownload checks the free space there first.
        ShadowStatFs.registerStats(app.externalCacheDir ?: app.cacheDir, 1000, 1000, 1000)
        host.server.createContext("/parts/") { ex -> MediaHost.serve(ex, File(dir, ex.requestURI.path.substringAfterLast('/')).readBytes()); ex.close() }
        val manager = app.repository
        idleUntil("rows loaded") { manager.completionSource.task.isComplete }
        val parts = host.url("parts")
        val info = MediaInfo(key = "fb1", source = "facebook", videoUrl = "$parts/v.mp4", audioUrl = "$parts/a.m4a", type = "video/mp4")
        manager.startDownload(info, true)
        idleUntil("merge") { row("fb1").startsWith("3 ") }

        val merged = media.file(Uri.parse(info.localUri))
        val streams = exec("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", merged.path)
        assertEquals(listOf("video", "audio"), streams.trim().lines())
        assertTrue(info.fileName, info.fileName.matches(Regex("facebook_\\d{8}_\\d{6}\\.mkv")))
        val db = AppDatabase.getInstance(app)
        // The row's totalLength must equal the size of the merged file.
        val size = FutureTask { db.query("SELECT totalLength FROM media_info WHERE `key` = ?", arrayOf("fb1")).use { it.moveToFirst(); it.getLong(0) } }
        db.queryExecutor.execute(size)
        assertEquals(merged.length(), size.get())
    }
}
