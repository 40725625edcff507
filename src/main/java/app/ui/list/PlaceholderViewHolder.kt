/*
 * Holds a FrameLayout row and exposes it as the plain View container.
 */
package app.ui.list

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: FrameLayout) : RecyclerView.ViewHolder(view) {
    val container: View = view
}
