package app.ui.list

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder to hold adview embedded into the page
 */
class EmptyViewHolder(adapter: LanguageAdapter, itemView: FrameLayout) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * This FrameLayout holder is used for the adViewItem marker row.
     */
    val frame: View = itemView

}
