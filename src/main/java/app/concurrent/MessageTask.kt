package app.concurrent

import android.os.Handler
import android.os.Message

/**
 * Posted to the main thread for a message code its handler does not know; it fails there.
 */
class MessageTask(val handler: Handler, val msg: Message, val kind: Int, val extra: Int) : Runnable {
    override fun run() {
        // Thrown on the main thread, so an unknown message code crashes at once instead of being
        // dropped.
        throw AssertionError("Unknown handler message received: " + msg.what)
    }
}
