package app.common

import android.view.View
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.dispatch.DispatchTask
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Keeps a side sheet settling towards targetState: each animation frame runs DispatchTask kind 9,
 * which continues the drag helper's settle or sets the final state.
 */
class SideSheetSettle(
    @JvmField val view: View,
    @JvmField val behavior: SideSheetBehavior<*>,
    @JvmField val dragHelper: ViewDragHelper?,
) {
    /**
     * Keeps settle from posting a second frame task while one is still waiting.
     */
    @JvmField
    var pending: Boolean = false

    @JvmField
    var targetState: Int = SideSheetBehavior.STATE_HIDDEN

    fun settle(state: Int) {
        // Updated even when a task is already posted, so the waiting task settles to the latest
        // state.
        targetState = state
        if (!pending) {
            ViewCompat.postOnAnimation(view, DispatchTask(this, 9))
            pending = true
        }
    }
}
