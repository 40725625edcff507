package app.parse

import android.view.Surface

/**
 * A listener bound to its player: the player's analytics collector, current track, event listeners and output
 * surface.
 */
class PlayerListener(@JvmField val player: Player) {
    class Player(@JvmField val analyticsCollector: Any?) {
        @JvmField var currentTrack: Any? = null
        @JvmField val listeners = Listeners()
        @JvmField var outputSurface: Surface? = null

        fun setOutputSurface(surface: Surface?) {
            outputSurface = surface
        }
    }

    /** Hands each event, with its flag, to every registered listener. */
    class Listeners {
        /**
         * Copy-on-write: a listener may be added or removed during send, which keeps iterating the
         * old list.
         */
        @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<(Int, Any?) -> Unit>()

        fun send(eventFlag: Int, event: Any?) {
            // Listeners get each event in the order they were added.
            for (listener in listeners) listener(eventFlag, event)
        }
    }
}
