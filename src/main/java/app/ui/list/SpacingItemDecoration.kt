/*
 * Adds the same spacing on all four sides of every item, on top of the base offsets, so
 * neighbouring items end up twice the spacing apart.
 */
package app.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left += spacing
        outRect.right += spacing
        outRect.top += spacing
        outRect.bottom += spacing
    }
}
