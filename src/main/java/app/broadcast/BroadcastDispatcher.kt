package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.runnables.MessageRouter
import app.util.PendingBatch

/**
 * Broadcasts inside the app: each sent intent is matched against the registered filters now and
 * delivered on the main thread (messages of [MessageRouter] kind 1).
 */
class BroadcastDispatcher(context: Context) {
    /**
     * The application context is kept when there is one, so a long-lived dispatcher does not hold
     * on to an Activity.
     */
    @JvmField
    val context: Context = context.applicationContext ?: context

    /**
     * Guards both entries and pending; any code that drains pending has to hold it too.
     */
    @JvmField
    val lock = Any()

    @JvmField
    val pending = ArrayList<PendingBatch>()

    private val entries = ArrayList<ReceiverEntry>()

    private val handler = MessageRouter(Looper.getMainLooper(), this, 1)

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        synchronized(lock) { entries.add(ReceiverEntry(filter, receiver)) }
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        synchronized(lock) {
            // A batch already queued keeps its own reference to the entry, so the flag is what
            // marks it as removed.
            entries.removeAll { entry ->
                (entry.receiver === receiver).also { if (it) entry.unregistered = true }
            }
        }
    }

    /** Queues the intent for the receivers it matches; false when none does. */
    fun sendBroadcast(intent: Intent): Boolean {
        synchronized(lock) {
            val matched = ArrayList<ReceiverEntry>()
            for (entry in entries) {
                // match returns a negative code when the intent does not match; the last argument
                // is only a log tag.
                if (entry.filter.match(intent.action, intent.type, intent.scheme, intent.data, intent.categories, "BroadcastDispatcher") >= 0) {
                    matched.add(entry)
                }
            }
            if (matched.isEmpty()) return false
            pending.add(PendingBatch(intent, matched))
            // At most one kind-1 message is queued at a time, however many batches are waiting.
            if (!handler.hasMessages(1)) handler.sendEmptyMessage(1)
            return true
        }
    }
}
