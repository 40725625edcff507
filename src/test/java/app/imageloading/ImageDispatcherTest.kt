/*
 * Checks that two image actions with the same key "a" both get the one bitmap the handler returns,
 * and that the bitmap is left in the dispatcher's cache under that key. The actions go in as
 * messages on the dispatcher's own handler and the load runs on a single-thread executor. The test
 * pumps the loopers until the second target is served.
 */
package app.imageloading

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ImageDispatcherTest {
    private class Recorder : ImageTarget {
        val loaded = ArrayList<Bitmap>()
        override fun onLoaded(bitmap: Bitmap) {
            loaded.add(bitmap)
        }
        /**
         * A failed load throws, so the test fails at once instead of waiting for a bitmap that
         * never comes.
         */
        override fun onFailed() = throw AssertionError("load expected to succeed")
        override fun describe() = "recorder"
    }

    @Test
    fun loadedImageIsCachedAndDeliveredToEveryTargetOfItsKey() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val handler = object : RequestHandler() {
            override fun load(request: ImageRequest): Bitmap = bitmap
        }
        val dispatcher = ImageDispatcher(
            RuntimeEnvironment.getApplication(), Executors.newSingleThreadExecutor(), ImageCache(1 shl 20), handler, false
        )
        val request = ImageRequest(Uri.parse("http://images.test/a.png"), false)
        val first = Recorder()
        val second = Recorder()
        val router = dispatcher.handler
        router.sendMessage(router.obtainMessage(1, ImageAction(request, first, "a", "tag")))
        router.sendMessage(router.obtainMessage(1, ImageAction(request, second, "a", "tag")))

        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds. Each pass advances both the dispatcher's looper and the
        // main looper, then sleeps so the executor thread can finish its load.
        while (second.loaded.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(router.looper).idleFor(Duration.ofMillis(250))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }

        assertEquals(listOf(bitmap), first.loaded)
        assertEquals(listOf(bitmap), second.loaded)
        assertSame(bitmap, dispatcher.cache.map["a"])
    }
}
