/*
 * Bottom sheet that lists the quality variants of a media item, fetches each variant's content
 * length, and fills a header from one entry's thumbnail, author, caption and duration. Each length
 * lands in the selectedItems map, and every update makes the list redraw. Taps on a row go to a
 * MediaSelectHandler of kind 0, which plays or downloads the chosen entry and may dismiss this
 * sheet.
 */
package app.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaInfo
import app.ui.list.VideoQualityAdapter
import com.all.social.video.downloader.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import db.ServiceLocator
import ui.BaseBottomSheetFragment
import util.TimeUtils

class DownloadQualitySheet(
    val mediaInfos: List<MediaInfo>,
    val showTutorial: Boolean,
) : BaseBottomSheetFragment() {

    /**
     * Maps each MediaInfo to the content length reported for it; one map instance is mutated and
     * reposted rather than replaced.
     */
    val selectedItems = MutableLiveData(hashMapOf<MediaInfo, Any?>())

    /**
     * The framework uses this form to recreate the sheet; with no entries the list is empty and
     * the header keeps its inflated defaults.
     */
    constructor() : this(emptyList(), false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_download, container, false)
        qualityList = view.findViewById(R.id.rvQuality)!!
        val manager = ServiceLocator.getInstance().getDownloadManager()
        val adapter = VideoQualityAdapter(manager, mediaInfos)
        qualityList.adapter = adapter
        qualityList.layoutManager = LinearLayoutManager(context)
        val downloadManager = ServiceLocator.getInstance().getDownloadManager()
        adapter.clickListener = MediaSelectHandler(this@DownloadQualitySheet, downloadManager, 0)
        // The sheet is the lifecycle owner, so refreshes stop once it is destroyed, and postValue
        // may merge several length callbacks into one refresh.
        selectedItems.observe(this@DownloadQualitySheet) {
            qualityList.adapter?.notifyDataSetChanged()
        }
        val sizes = selectedItems.value!!
        mediaInfos.forEach { mediaInfo1 ->
            downloadManager.requestContentLength(mediaInfo1) { contentLength: Long ->
                sizes[mediaInfo1] = contentLength
                selectedItems.postValue(sizes)
            }
        }
        if (mediaInfos.isNotEmpty()) {
            // Prefer an entry that has a thumbnail, a caption and a profile picture
            val mediaInfo = mediaInfos.firstOrNull {
                // Falls back to the first entry when none has all three, so [A without caption, B
                // complete] picks B and [A, C both incomplete] picks A.
                it.thumbnail.isNotEmpty() && it.caption.isNotEmpty() && it.authorProfileUrl.isNotEmpty()
            } ?: mediaInfos.first()
            // Cropping runs before rounding, so the corners are cut on the already filled frame.
            val options = RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(
                    resources.getDimensionPixelSize(R.dimen.image_rounded_corner)
                )
            )
            Glide.with(requireContext())
                .load(mediaInfo.thumbnail)
                .apply(options)
                .into(view.findViewById<ImageView>(R.id.ivThumbnail)!!)
            Glide.with(requireContext())
                .load(mediaInfo.authorProfileUrl)
                .circleCrop()
                .into(view.findViewById<ImageView>(R.id.ivUserProfile)!!)
            view.findViewById<TextView>(R.id.tvUserName)!!.text = mediaInfo.author
            view.findViewById<TextView>(R.id.tvDesc)!!.text = mediaInfo.caption
            val tvDuration = view.findViewById<TextView>(R.id.tvDuration)!!
            // A duration of zero or below hides the label instead of showing a zero time.
            if (mediaInfo.duration > 0) {
                tvDuration.visibility = View.VISIBLE
                tvDuration.text = TimeUtils.formatDuration(mediaInfo.duration)
            } else {
                tvDuration.visibility = View.GONE
            }
        }
        return view
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var qualityList: RecyclerView

    fun closeSheet() {
        dismiss()
    }
}
