/*
 * Touch listener that logs a mapped event through MappingLogger when a finger lifts. It then
 * passes every touch to the listener the host view had at construction and returns that listener's
 * result, or false if there was none.
 */
package app.codeless

import android.view.MotionEvent
import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy as TouchListeners
import com.facebook.appevents.codeless.internal.EventBinding as ViewMapping
import java.lang.ref.WeakReference

class MappedTouchListener(
    private val mapping: ViewMapping,
    rootView: View,
    hostView: View
) : View.OnTouchListener {

    /**
     * Weak references let both views be collected while this listener lives; logging is skipped
     * once either view is gone.
     */
    private val rootRef = WeakReference(rootView)
    private val hostRef = WeakReference(hostView)
    private val originalListener = TouchListeners.getExistingOnTouchListener(hostView)

    val attached: Boolean = true

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val root = rootRef.get()
        val host = hostRef.get()
        if (root != null && host != null && motionEvent.action == MotionEvent.ACTION_UP) {
            MappingLogger.log(mapping, root, host)
        }
        return originalListener?.onTouch(view, motionEvent) == true
    }
}
