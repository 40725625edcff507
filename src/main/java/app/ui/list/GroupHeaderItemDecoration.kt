/*
 * Adds top spacing around the group header row by looking up the header and ad markers in
 * adapter.displayItems on each offset request, so the spacing follows the current list contents
 * without any cached state.
 */
package app.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupHeaderItemDecoration(
    val adapter: ListAdapter,
    val headerOffset: Int
) : RecyclerView.ItemDecoration() {

    // Adds a top offset to the header row and to the row right after it, unless that row is the ad item.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val headerIndex = adapter.displayItems.indexOf(ListItemMarkers.HEADER)
        val pos = parent.getChildAdapterPosition(view)
        if (pos == headerIndex) {
            if (pos > 0) {
                outRect.top += headerOffset
            } else {
                // A header in the first row gets the offset only when the empty state is hidden.
                if (!adapter.showEmptyState) {
                    outRect.top += headerOffset
                }
            }
        } else if (pos == headerIndex + 1) {
            // With no header, indexOf returns -1 and row 0 would match headerIndex + 1, so this
            // check keeps that row unshifted.
            if (headerIndex >= 0) {
                val adIndex = adapter.displayItems.indexOf(ListItemMarkers.AD_ITEM)
                if (pos < 0 || adIndex != pos) {
                    outRect.top += headerOffset
                }
            }
        }
    }
}
