/*
 * Holds the views of a download task row and maps each control to an action on the item at
 * bindingAdapterPosition. The close and pause buttons act directly on the task stored under
 * item.key in downloadManager.downloadTasks. Retry, delete, play, share, info, the content area
 * and the thumbnail pass the item to the adapter's optional callbacks instead. If no task is
 * stored for the key, the task steps do nothing, but the row is still removed or refreshed.
 */
package app.ui.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R
import app.download.task.DownloadState
import com.bumptech.glide.load.resource.bitmap.CenterCrop as h_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as z_2
import com.bumptech.glide.request.RequestOptions as e_2
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import com.bumptech.glide.load.MultiTransformation as f_2

class TaskViewHolder(val adapter: ListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
    val thumbnailView: ImageView = itemView.findViewById<ImageView>(R.id.ivThumbnail)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
        this.setOnLongClickListener(this@TaskViewHolder)
    }
    val durationView: TextView = itemView.findViewById(R.id.tvDuration)!!
    val contentLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.llContent)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)!!
    val logoView: ImageView = itemView.findViewById(R.id.ivLogo)!!
    val sizeView: TextView = itemView.findViewById(R.id.tvSize)!!
    val errorView: TextView = itemView.findViewById(R.id.tvError)!!
    val progressBar: MaterialProgressBar = itemView.findViewById(R.id.progressBar)!!
    val closeButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btnClose)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    val pauseButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btnPause)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    val retryButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btnRetry)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    val playButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btnPlay)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    val shareButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btnShare)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    val infoButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btnInfo)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    val deleteButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btnDelete)!!.apply {
        this.setOnClickListener(this@TaskViewHolder)
    }
    /**
     * The rounded thumbnail transform is built once per holder: center-crop first, then corners
     * rounded to the image_rounded_corner radius.
     */
    val transformOptions: e_2 = e_2().transform(
        f_2(
            h_2(),
            z_2(itemView.context.resources.getDimensionPixelSize(R.dimen.image_rounded_corner))
        )
    ) as e_2

    override fun onClick(v: View?) {
        // A negative position means the holder is not bound to an item, so no action runs.
        if (bindingAdapterPosition < 0) {
            return
        }
        val item = adapter.getItem(bindingAdapterPosition)
        if (closeButton === v) {
            // The task, if there is one, is paused before its temp files are deleted;
            // removeMediaInfo then runs whether or not a task was found.
            adapter.downloadManager.downloadTasks[item.key]?.apply {
               pause()
               deleteTempFiles()
            }
            adapter.downloadManager.removeMediaInfo(item)
        } else if (pauseButton === v) {
            // Toggles the task between paused and running
            if (adapter.downloadManager.downloadTasks[item.key]?.state != DownloadState.PAUSED) {
                // Any state other than PAUSED takes the pause branch, including null for a task
                // missing from downloadTasks, where the ?. call does nothing.
                adapter.downloadManager.downloadTasks[item.key]?.pause()
            } else{
                adapter.downloadManager.downloadTasks[item.key]?.resume()
            }
            // notifyItemChanged rebinds this row so its views are refreshed after the toggle, even
            // when no task was found.
            adapter.notifyItemChanged(bindingAdapterPosition)
        } else if (retryButton === v) {
            adapter.onRetryClick?.invoke(item)
        } else if (deleteButton === v) {
            adapter.onDeleteClick?.invoke(item)
        } else if (playButton === v || thumbnailView === v) {
            adapter.onItemClick?.invoke(item)
        } else if (shareButton === v) {
            adapter.onShareClick?.invoke(item)
        } else if (infoButton === v) {
            // Info is only reported for completed items, so the info button and the content area
            // both ignore taps on unfinished ones.
            if (item.isCompleted()) {
                adapter.onInfoClick?.invoke(item)
            }
        } else if (contentLayout === v) {
            if (item.isCompleted()) {
                adapter.onInfoClick?.invoke(item)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        if (bindingAdapterPosition < 0) {
            return false
        }
        val item = adapter.getItem(bindingAdapterPosition)
        adapter.onItemLongClick?.invoke(item)
        // Returning true consumes the long press, so the thumbnail's click listener does not also
        // run.
        return true
    }
}
