/*
 * Checks BroadcastDispatcher in three ways. sendBroadcast returns false when no receiver's filter
 * matches. Matching receivers are called only once the main looper runs. A receiver unregistered
 * between send and delivery gets nothing.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BroadcastDispatcherTest {
    /**
     * Records each delivered action in order, so the test can compare whole lists.
     */
    private class Recorder : BroadcastReceiver() {
        val actions = ArrayList<String?>()
        override fun onReceive(context: Context, intent: Intent) {
            actions.add(intent.action)
        }
    }

    @Test
    fun matchingReceiversGetTheIntentOnTheMainThreadUnlessUnregisteredMeanwhile() {
        val dispatcher = BroadcastDispatcher(RuntimeEnvironment.getApplication())
        val kept = Recorder()
        val dropped = Recorder()
        dispatcher.registerReceiver(kept, IntentFilter("app.DONE"))
        dispatcher.registerReceiver(dropped, IntentFilter("app.DONE"))

        // No filter matches app.OTHER, so the call reports false.
        assertFalse(dispatcher.sendBroadcast(Intent("app.OTHER")))
        dispatcher.sendBroadcast(Intent("app.DONE"))
        // Delivery is not synchronous, so unregistering before the looper runs is what keeps
        // dropped empty.
        dispatcher.unregisterReceiver(dropped)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("app.DONE"), kept.actions)
        assertEquals(emptyList<String>(), dropped.actions)
    }
}
