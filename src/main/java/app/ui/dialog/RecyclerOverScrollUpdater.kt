/*
 * Sets a dialog list's over-scroll mode from which items are completely visible, turning it off
 * when the list is empty, unmeasured, or shows every item in full. The object holds no state, so
 * one shared instance serves every list.
 */
package app.ui.dialog

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView

// Allows over-scroll only when the list content does not fit entirely on screen.
internal class RecyclerOverScrollUpdater :
    ((DialogRecyclerView) -> Unit) {

    override operator fun invoke(list: DialogRecyclerView) {
        if (list.childCount == 0 || list.measuredHeight == 0) {
            list.overScrollMode = View.OVER_SCROLL_NEVER
            return
        }

        // Throws if no adapter is set while the list has children.
        val adapter = list.adapter!!
        val itemCount = adapter.itemCount

        val layoutManager = list.layoutManager
        when (layoutManager) {
            is LinearLayoutManager -> {
                // A last item not completely visible means content runs past the bottom, so
                // over-scroll stays on. Example: 10 items with only positions 0 to 7 fully shown
                // gives OVER_SCROLL_IF_CONTENT_SCROLLS.
                if (layoutManager.findLastCompletelyVisibleItemPosition() != itemCount - 1) {
                    list.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                    return
                }
            }
            is GridLayoutManager -> {
                if (layoutManager.findLastCompletelyVisibleItemPosition() != itemCount - 1) {
                    list.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                    return
                }
            }
        }

        // Reached only when the last item is fully shown; the list fits only if item 0 is also
        // fully shown, and any other layout manager counts as not fitting.
        val screenFits = when (layoutManager) {
            is LinearLayoutManager -> {
                val firstCompletelyVisiblePosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                firstCompletelyVisiblePosition == 0
            }
            is GridLayoutManager -> {
                val firstCompletelyVisiblePosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                firstCompletelyVisiblePosition == 0
            }
            else -> false
        }

        list.overScrollMode = if (screenFits)
            View.OVER_SCROLL_NEVER
        else View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    companion object {
        val instance = RecyclerOverScrollUpdater()
    }
}
