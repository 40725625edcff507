/*
 * Holds a thumbnail row with a logo and a duration. A tap or long press on the thumbnail is
 * forwarded to the adapter's optional item callbacks, using the item at bindingAdapterPosition
 * when the input arrives.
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

class ThumbnailViewHolder(adapter: ListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    val thumbnailView: ImageView = itemView.findViewById<ImageView>(R.id.ivThumbnail)!!.apply {
        this.setOnClickListener(this@ThumbnailViewHolder)
        this.setOnLongClickListener(this@ThumbnailViewHolder)
    }
    val logoView: ImageView = itemView.findViewById(R.id.ivLogo)!!
    val durationView: TextView = itemView.findViewById(R.id.tvDuration)!!

    /**
     * Built once per holder: center-crop first, then rounding with the image_rounded_corner
     * radius.
     */
    val transformOptions: e_2 = e_2().transform(
        f_2(
            h_2(),
            z_2(itemView.context.resources.getDimensionPixelSize(R.dimen.image_rounded_corner))
        )
    ) as e_2

    override fun onClick(v: View?) {
        // The tap is skipped while the holder has no valid position.
        if (bindingAdapterPosition < 0) {
            return
        }
        // The adapter is taken from bindingAdapter because the constructor parameter is not kept.
        // It is cast to ListAdapter to reach getItem and the callbacks.
        val listAdapter = bindingAdapter as ListAdapter
        val item = listAdapter.getItem(bindingAdapterPosition)
        listAdapter.onItemClick?.invoke(item)
    }

    override fun onLongClick(v: View?): Boolean {
        if (bindingAdapterPosition < 0) {
            return false
        }
        val listAdapter = bindingAdapter as ListAdapter
        val item = listAdapter.getItem(bindingAdapterPosition)
        listAdapter.onItemLongClick?.invoke(item)
        return true
    }
}
