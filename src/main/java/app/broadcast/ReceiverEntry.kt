package app.broadcast

import android.content.BroadcastReceiver
import android.content.IntentFilter

/**
 * One registration of a receiver for a filter; [unregistered] is set when it is removed.
 */
class ReceiverEntry(@JvmField val filter: IntentFilter, @JvmField val receiver: BroadcastReceiver) {
    /**
     * Written under the dispatcher's lock but may be read without it, so the write has to be
     * visible across threads.
     */
    @Volatile
    @JvmField
    var unregistered = false
}
