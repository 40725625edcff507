package target

import android.graphics.Rect
import android.view.View

/**
 * The view a showcase points at.
 */
class ViewTarget(val view: View) {
    /**
     * The rect is in the global coordinates of the window's root view.
     */
    fun bounds(): Rect = Rect().also { view.getGlobalVisibleRect(it) }
}
