package app.imageloading

import android.os.Handler
import android.os.Message

/**
 * Posted to the main thread for a statistics message of an unknown code; it fails there.
 */
class UnhandledMessageTask(val handler: Handler, val msg: Message, val kind: Int) : Runnable {
    override fun run() {
        // Thrown on the main thread, so an unknown code crashes the app.
        throw AssertionError("Unhandled stats message." + msg.what)
    }
}
