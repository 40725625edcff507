/*
 * Runs MediaInfoUpdateTask with kinds 0, 2 and 1 against a fresh app database and reads the
 * media_info table back, sorted by key, after each write. Here kind 0 inserts, 2 updates and 1
 * deletes, and the latter two return one changed row. Each write and read goes through the
 * database's own executors and hands its result back through a SessionHandle.
 */
package app.media

import app.compat.QueryRunnable
import app.futures.SessionHandle
import com.video.downloader.data.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaInfoUpdateTaskTest {
    // A fresh database for this test's application, not the one an earlier test left in the singleton.
    private val db = run { AppDatabase.INSTANCE = null; AppDatabase.getInstance(RuntimeEnvironment.getApplication()) }

    // Runs the write the way the download manager does: on the transaction executor, result through the future.
    private fun write(infos: List<MediaInfo>, kind: Int): Any? {
        val future = SessionHandle()
        db.transactionExecutor.execute(QueryRunnable(MediaInfoUpdateTask(db.getMediaInfoDao(), infos, kind), future, 7, 0))
        return future.get()
    }

    private fun rows(): List<String> {
        val future = SessionHandle()
        db.queryExecutor.execute {
            // The result is set inside use, before the cursor closes.
            db.query("SELECT key, endCause, fileName FROM media_info ORDER BY key", null).use { c ->
                val out = ArrayList<String>()
                // Each row reads as "key endCause fileName", so a row written with no end cause or
                // file name comes back as "a -1 ", with a trailing space.
                while (c.moveToNext()) out.add("${c.getString(0)} ${c.getInt(1)} ${c.getString(2)}")
                future.set(out)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return future.get() as List<String>
    }

    @Test
    fun mediaInfoRowIsInsertedUpdatedAndDeleted() {
        val a = MediaInfo(key = "a", source = "instagram", videoUrl = "http://x/a.mp4", audioUrl = "", type = "video/mp4")
        val b = a.copy(key = "b")
        write(listOf(a, b), 0)
        assertEquals(listOf("a -1 ", "b -1 "), rows())

        a.endCause = 3
        a.fileName = "a.mp4"
        assertEquals(1, write(listOf(a), 2))
        assertEquals(listOf("a 3 a.mp4", "b -1 "), rows())

        assertEquals(1, write(listOf(b), 1))
        assertEquals(listOf("a 3 a.mp4"), rows())
    }
}
