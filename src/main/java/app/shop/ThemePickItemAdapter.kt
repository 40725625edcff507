/*
 * Shows one swatch for each entry of LanguageResources.colors in a grid. Each bound view takes its
 * colour from the list at its position, and the mark shows only where the position equals
 * selectedIndex.
 */
package app.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.social.LanguageResources
import com.all.social.video.downloader.R

/**
 * One swatch for each theme colour, by theme index; the selected one carries the mark.
 */
class ThemePickItemAdapter(
    val recyclerView: RecyclerView,
    var selectedIndex: Int
) : RecyclerView.Adapter<ThemePickViewHolder>() {

    var listener: ColorPickListener? = null

    /**
     * The count follows the colour list, so adapter positions and theme indexes are the same
     * numbers.
     */
    override fun getItemCount(): Int = LanguageResources.colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemePickViewHolder =
        ThemePickViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.theme_pick_item, parent, false))

    override fun onBindViewHolder(holder: ThemePickViewHolder, position: Int) {
        holder.colorBackground.setBackgroundColor(
            ContextCompat.getColor(holder.itemView.context, LanguageResources.colors[position])
        )
        // INVISIBLE keeps the mark's layout space, so a swatch's layout does not shift when the
        // selection moves. A new selectedIndex shows only once the rows are bound again.
        holder.selectedMark.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
    }
}
