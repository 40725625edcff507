/*
 * Holds the views of a media row and turns input into adapter callbacks. The views are looked up
 * once, when the holder is built. A thumbnail tap goes to onItemClick, and a tap on the info area
 * or the more button goes to onMoreClick. A long press on the thumbnail goes to onItemLongClick.
 * Each handler reads the current item through bindingAdapterPosition.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop as h_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as z_2
import com.bumptech.glide.request.RequestOptions as e_2
import com.bumptech.glide.load.MultiTransformation as f_2

class MediaItemViewHolder(val adapter: ListAdapter, view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
    val thumbnailView: ImageView = view.findViewById<ImageView>(R.id.ivThumbnail)!!.apply {
        this.setOnClickListener(this@MediaItemViewHolder)
        this.setOnLongClickListener(this@MediaItemViewHolder)
    }
    val logoView: ImageView = view.findViewById(R.id.ivLogo)!!
    val durationView: TextView = view.findViewById(R.id.tvDuration)!!
    val sizeView: TextView = view.findViewById(R.id.tvSize)!!
    val downloadTimeView: TextView = view.findViewById(R.id.tvDownloadTime)!!
    val infoLayout: View = view.findViewById<View>(R.id.rlInfo)!!.apply {
        this.setOnClickListener(this@MediaItemViewHolder)
    }
    val moreButton: ImageView = view.findViewById<ImageView>(R.id.ivMore)!!.apply{
        this.setOnClickListener(this@MediaItemViewHolder)
    }
    /**
     * Center-crop runs first, then the cropped image gets corners rounded to the
     * image_rounded_corner radius.
     */
    val transformOptions: e_2 = e_2().transform(
        f_2(
            h_2(),
            z_2(view.context.resources.getDimensionPixelSize(R.dimen.image_rounded_corner))
        )
    ) as e_2

    override fun onClick(v: View?) {
        // A negative bindingAdapterPosition means the holder has no valid adapter position, so the
        // tap is dropped before getItem is called.
        if (bindingAdapterPosition < 0) {
            return
        }
        val item = adapter.getItem(bindingAdapterPosition)
        if (thumbnailView === v) {
            adapter.onItemClick?.invoke(item)
        } else if (moreButton === v || infoLayout === v) {
            adapter.onMoreClick?.invoke(item)
        }
    }

    override fun onLongClick(v: View?): Boolean {
        if (bindingAdapterPosition < 0) {
            return false
        }
        val item = adapter.getItem(bindingAdapterPosition)
        adapter.onItemLongClick?.invoke(item)
        // Returning true consumes the long press, so the thumbnail's click listener does not also
        // fire.
        return true
    }
}
