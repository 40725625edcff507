package app.shop

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the swatches of a grid of spanCount columns: space between columns and below each row.
 */
class ColorSpacingDecoration(
    val spanCount: Int,
    val space: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION (-1) while the adapter position is unknown; the offsets are left untouched.
        if (position < 0) return
        val column = position % spanCount
        // spanCount must be positive. With spanCount 3 and space 12, left/right per column is 0/8,
        // 4/4 and 8/0, so neighbours are 12 apart.
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        outRect.bottom = space
    }
}
