/*
 * Shows one video quality option. A tap on the row or on its status icon is reported to the
 * adapter's optional clickListener, together with the position and the matching item from
 * adapter.items.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar

class QualityViewHolder(val adapter: VideoQualityAdapter, itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val qualityView: TextView = itemView.findViewById(R.id.tvQuality)!!
    val resolutionView: TextView = itemView.findViewById(R.id.tvResolution)!!
    val qualityAudioView: TextView = itemView.findViewById(R.id.tvQualityAudio)!!
    val sizeView: TextView = itemView.findViewById(R.id.tvSize)!!
    val progressBar: GoogleProgressBar = itemView.findViewById(R.id.fileSizeProgressBar)!!
    val statusIcon: ImageView = itemView.findViewById(R.id.ivStatus)!!

    init {
        itemView.setOnClickListener(this)
        statusIcon.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // Both views share this handler, and a negative position means the holder is not bound.
        if ((statusIcon === v || itemView === v) && bindingAdapterPosition >=0 ) {
            val position = bindingAdapterPosition
            // Checking against items.size ignores a position outside the list, e.g. position 3
            // when there are 2 items.
            if (position < adapter.items.size) {
                adapter.clickListener?.invoke(bindingAdapterPosition, adapter.items[position])
            }
        }
    }
}
