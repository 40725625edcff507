/*
 * Lifecycle observer that sets the tracker's isForeground to true on ON_START and false on
 * ON_STOP; all other events leave it unchanged.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ForegroundObserver(private val owner: ForegroundTracker) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.isForeground = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.isForeground = false
        }
    }

}
