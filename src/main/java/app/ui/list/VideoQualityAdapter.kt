/*
 * Lists the downloadable variants of a media item, one row per MediaInfo. Each row shows either
 * the file size or a placeholder progress bar when the size is unknown, either an audio label or
 * quality and resolution labels, and a status icon that switches from download to play once the
 * item is complete.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaInfo
import com.all.social.video.downloader.R
import download.MediaDownloadManager

class VideoQualityAdapter(downloadManager: MediaDownloadManager, val items: List<MediaInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callback taking a position and its MediaInfo; it stays null until the owner assigns it.
     */
    var clickListener: ((Int, MediaInfo) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_quality_item, parent, false)
        return QualityViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val holder = holder as QualityViewHolder
        val placeholderView = holder.progressBar
        val sizeView = holder.sizeView
        // A length of zero or less means the size is not known yet, so the progress bar shows in
        // place of a size.
        if (item.totalLength > 0) {
            placeholderView.visibility = GONE
            sizeView.visibility = VISIBLE
            // Sizes use decimal units: 2,500,000 bytes gives 2.5 for the MB string, while 850,000
            // bytes gives 850 for the KB string. String.format uses the default locale, so the
            // decimal separator can vary.
            if (item.totalLength / 1000000.0f >= 1.0f) {
                sizeView.text = String.format(holder.itemView.resources.getString(R.string.file_size_mb), item.totalLength / 1000000.0f)
            } else {
                sizeView.text =
                    String.format(holder.itemView.resources.getString(R.string.file_size_kb), (item.totalLength / 1000).toInt())
            }
        } else {
            placeholderView.visibility = VISIBLE
            sizeView.visibility = GONE
        }

        // The type comparison ignores case, so "Audio" also counts as audio.
        if (item.type.equals("audio", true)) {
            holder.qualityView.visibility = GONE
            holder.resolutionView.visibility = GONE
            holder.qualityAudioView.visibility = VISIBLE
        } else {
            holder.qualityView.visibility = VISIBLE
            holder.resolutionView.visibility = VISIBLE
            holder.qualityAudioView.visibility = GONE

            val qualityLabel = item.qualityLabel
            if (qualityLabel.isEmpty()) {
                holder.qualityView.text = "N/A"
                holder.qualityView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.naQualityColor))
            } else {
                holder.qualityView.text = qualityLabel
                // Case-insensitive match: "720p HD" gets the HD color, while "1080p" has no "hd"
                // and gets the SD color.
                if (qualityLabel.contains("hd", true)) {
                    holder.qualityView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.hdQualityColor))
                } else {
                    holder.qualityView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.sdQualityColor))
                }
            }

            val res = item.resolutionLabel
            if (res.isEmpty()) {
                holder.resolutionView.text = "n/a"
            } else {
                holder.resolutionView.text = res
            }
        }

        val color = ContextCompat.getColor(holder.itemView.context, R.color.iconDownloadQuality)
        holder.statusIcon.setColorFilter(color)
        // Only completed items show the play icon.
        if (!item.isCompleted()) {
            holder.statusIcon.setImageResource(R.drawable.ic_download)
        } else {
            holder.statusIcon.setImageResource(R.drawable.ic_play_arrow)
        }
    }
}
