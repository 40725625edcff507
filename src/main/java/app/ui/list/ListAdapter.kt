/*
 * Builds the download list as a RecyclerView adapter that mixes real media entries with two marker
 * entries: one ad slot and one empty-state row. buildDisplayItems copies mediaInfos into
 * displayItems and places the markers. getItemViewType then turns each entry into a view type,
 * using the marker identity, the ad object's class and displayMode. configureLayoutManager picks a
 * linear or grid layout and fills spanCount and gridItemWidth, which buildDisplayItems and
 * onCreateViewHolder read. So it should run after mediaInfos is filled and before the list is
 * rebuilt. Binding reads live download state from MediaDownloadManager on every bind.
 */
package app.ui.list

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.xn
import com.video.downloader.adapter.`DownloadMediaInfoTaskAdapter$MediaInfoGridLayoutManager`
import ads.AdSlot
import download.MediaDownloadManager
import app.media.MediaInfo
import app.media2.MediaSourceUtils
import app.remoteconfig.RemoteConfigValues
import app.download.task.DownloadState
import util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil

/**
 * The ownerListView argument is kept in recyclerView for configureLayoutManager. showEmptyState
 * decides whether an empty mediaInfos list gets the EMPTY_ITEM marker row.
 */
class ListAdapter(
    val downloadManager: MediaDownloadManager,
    ownerListView: RecyclerView,
    displayMode: Int,
    val showEmptyState: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * None of these callbacks is invoked in this class. Each content holder is built with the
     * adapter itself, so holders can reach them, and each one stays null until a caller assigns
     * it.
     */
    var onItemClick: ((MediaInfo) -> Unit)? = null
    var onItemLongClick: ((MediaInfo) -> Unit)? = null
    var onPauseClick: ((MediaInfo) -> Unit)? = null
    var onResumeClick: ((MediaInfo) -> Unit)? = null
    var onDeleteClick: ((MediaInfo) -> Unit)? = null
    var onShareClick: ((MediaInfo) -> Unit)? = null
    var onOpenClick: ((MediaInfo) -> Unit)? = null
    var onEmptyStateClick: (() -> Unit)? = null
    var onRetryClick: ((MediaInfo) -> Unit)? = null
    var onInfoClick: ((MediaInfo) -> Unit)? = null
    var onMoreClick: ((MediaInfo) -> Unit)? = null

    /**
     * When non-null, buildDisplayItems inserts ListItemMarkers.AD_ITEM into the list. The class of
     * its ad object picks the layout and view type: NativeAd uses the admob layout, anything else
     * the max layout.
     */
    var adItem: AdSlot? = null
    /**
     * Cell width in pixels for the grid modes, set by configureLayoutManager. It is reset to 0 in
     * linear mode, and grid holders created before configuration get zero width.
     */
    var gridItemWidth = 0
    /**
     * Columns per row: 1 for linear, 3 for thumbnails and 2 for detail. buildDisplayItems uses it
     * to find the end of the first row for the ad.
     */
    var spanCount = 1
    /**
     * Expected to be one of the companion *_MODE values. Any other value renders content rows with
     * the detail layout.
     */
    var displayMode: Int = displayMode
    var recyclerView: RecyclerView? = ownerListView
    /**
     * Source list of real entries. Changes appear only after buildDisplayItems copies it into
     * displayItems.
     */
    val mediaInfos = mutableListOf<MediaInfo>()
    /**
     * Derived list that includes the marker items; positions passed by RecyclerView index into it.
     * It is replaced whole, never edited in place.
     */
    var displayItems = ArrayList<MediaInfo>()

    override fun getItemCount(): Int = displayItems.size

    /**
     * Markers are found by equality with the ListItemMarkers constants. Every other entry takes
     * its view type from displayMode, not from the item itself.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item == ListItemMarkers.AD_ITEM) {
            // getAdLayoutId asserts adItem is non-null. This is reached only for an AD_ITEM entry,
            // which buildDisplayItems adds only while adItem is set.
            when (getAdLayoutId()) {
                R.layout.admob_native_ad_big_item -> VIEW_TYPE_AD_ADMOB
                R.layout.max_native_ad_big_item -> VIEW_TYPE_AD_MAX
                else -> VIEW_TYPE_AD_ADX
            }
        } else if (item == ListItemMarkers.EMPTY_ITEM) {
            VIEW_TYPE_EMPTY
        } else {
            when (displayMode) {
                NORMAL_MODE -> VIEW_TYPE_NORMAL
                THUMBNAIL_MODE -> VIEW_TYPE_THUMBNAIL
                DETAIL_MODE -> VIEW_TYPE_DETAIL
                else -> VIEW_TYPE_DETAIL
            }
        }
    }

    /**
     * Each view type gets its own holder class. onBindViewHolder dispatches on that class, so the
     * pairs here and there must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        return when (viewType) {
            // The inflated ad layout is stretched to the full display width from WindowManager,
            // whatever width the parent has.
            VIEW_TYPE_AD_ADMOB -> {
                val view = inflater.inflate(getAdLayoutId(), parent, false)
                val lp = view.layoutParams
                val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                lp.width = size.x
                NativeAdViewHolder2(view)
            }
            VIEW_TYPE_AD_ADX -> {
                val view = inflater.inflate(getAdLayoutId(), parent, false)
                val lp = view.layoutParams
                val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                lp.width = size.x
                NativeAdViewHolder2(view)
            }
            // The max ad gets an empty full-width frame. The ad's own View is moved into it later
            // by bindMaxAdHolder.
            VIEW_TYPE_AD_MAX -> {
                val frame = FrameLayout(ctx)
                frame.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                PlaceholderViewHolder(frame)
            }
            // The empty-state row gets no data binding in onBindViewHolder and shows only its
            // inflated layout.
            VIEW_TYPE_EMPTY -> {
                val view = inflater.inflate(R.layout.download_list_empty_item, parent, false)
                GuideViewHolder(this, view)
            }
            VIEW_TYPE_NORMAL -> {
                val view = inflater.inflate(R.layout.download_list_item, parent, false)
                TaskViewHolder(this, view)
            }
            // Thumbnail cells are square, with both sides set to gridItemWidth.
            VIEW_TYPE_THUMBNAIL -> {
                val view = inflater.inflate(R.layout.download_list_grid_item, parent, false)
                view.layoutParams.width = gridItemWidth
                view.layoutParams.height = gridItemWidth
                ThumbnailViewHolder(this, view)
            }
            // Detail cells take the grid column width and keep the layout's own height.
            VIEW_TYPE_DETAIL -> {
                val view = inflater.inflate(R.layout.download_list_grid_detailt_item, parent, false)
                view.layoutParams.width = gridItemWidth
                MediaItemViewHolder(this, view)
            }
            else -> {
                val view = inflater.inflate(getAdLayoutId(), parent, false)
                val lp = view.layoutParams
                val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                lp.width = size.x
                NativeAdViewHolder2(view)
            }
        }
    }

    /**
     * GuideViewHolder and any other holder type fall to the else branch and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TaskViewHolder -> bindNormalHolder(holder, getItem(position))
            is ThumbnailViewHolder -> bindGridHolder(holder, getItem(position))
            is MediaItemViewHolder -> bindDetailHolder(holder, getItem(position))
            is NativeAdViewHolder2 -> bindAdHolder(holder)
            is PlaceholderViewHolder -> bindMaxAdHolder(holder)
            else -> Unit
        }
    }

    /**
     * Rebuilds displayItems from mediaInfos and refreshes the whole list. It relies on spanCount
     * already matching the current layout.
     */
    fun buildDisplayItems() {
        val infos = mediaInfos
        val merged = ArrayList(infos)
        // The ad goes after the first row, or at the end when the list is shorter than that
        val insertIndex = if (adItem != null) {
            // Linear example: with 0 items the ad is at 0, with 1 item at 1 (after it), and with 5
            // items at 1.
            if (spanCount == 1) {
                if (infos.size >= 2) 1 else infos.size
            } else {
                // Grid example with spanCount 3: 5 items give rows 2 and index 3, so the ad lands
                // before the fourth item. 2 items give index 3, clamped to 2, so the ad goes last.
                // 0 items give rows 0, so the ad goes at 0.
                val rows = ceil(infos.size.toFloat() / spanCount).toInt()
                val index = if (rows >= 1) spanCount else rows * spanCount
                if (index < infos.size) index else infos.size
            }
        } else {
            -1
        }
        if (insertIndex >= 0) {
            merged.add(insertIndex, ListItemMarkers.AD_ITEM)
        }
        // The empty marker is appended after the ad, so an empty list shows the ad first and the
        // empty-state row below it.
        if (infos.isEmpty() && showEmptyState) {
            merged.add(ListItemMarkers.EMPTY_ITEM)
        }
        displayItems = merged
        notifyDataSetChanged()
    }

    /**
     * Switches the list between a linear layout and a grid layout. It sets the span and cell width
     * that later view creation and buildDisplayItems depend on.
     */
    fun configureLayoutManager() {
        val view = recyclerView ?: return
        // Only the last decoration is removed, so repeated calls swap the decoration this method
        // added instead of stacking new ones.
        if (view.itemDecorationCount >= 1) {
            view.removeItemDecorationAt(view.itemDecorationCount - 1)
        }
        val ctx = view.context
        // An empty list always uses the linear layout, even in a grid mode, so the ad and empty
        // rows span the width.
        if (displayMode == NORMAL_MODE || mediaInfos.isEmpty()) {
            view.layoutManager = LinearLayoutManager(ctx)
            val pad = ctx.resources.getDimensionPixelSize(R.dimen.download_item_pad_ver)
            view.addItemDecoration(GroupHeaderItemDecoration(this, pad))
            gridItemWidth = 0
            spanCount = 1
        } else {
            val res = ctx.resources
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            // The width goes to dp with truncation, then back to pixels through densityDpi/160.
            // Example: 1080 px at density 2.75 gives 392 dp, and 392 × 440 / 160 gives 1078 px.
            val screenDp = (metrics.widthPixels / metrics.density).toInt()
            val w = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val m2 = DisplayMetrics()
            w.defaultDisplay.getMetrics(m2)
            val pxWidth = (screenDp.toFloat() * m2.densityDpi / 160.0f).toInt()
            val pad = if (displayMode == THUMBNAIL_MODE) {
                spanCount = 3
                res.getDimensionPixelSize(R.dimen.grid_item_spacer)
            } else {
                spanCount = 2
                res.getDimensionPixelSize(R.dimen.grid_item_detail_spacer)
            }
            // The spacing appears spanCount + 1 times: on both edges and between each pair of
            // cells. Example: 1078 px, 3 columns and a 12 px spacer give (1078 − 48) / 3 = 343 px
            // per cell.
            gridItemWidth = (pxWidth - pad * (spanCount + 1)) / spanCount
            // This layout manager receives the adapter, so it can read its items and span.
            view.layoutManager =
                `DownloadMediaInfoTaskAdapter$MediaInfoGridLayoutManager`(ctx, spanCount, this)
            view.addItemDecoration(SpacingItemDecoration(pad))
        }
    }

    fun getItem(position: Int): MediaInfo = displayItems[position]

    /**
     * Grid cells use the "_bg" logo variants and show only the thumbnail, logo and duration. When
     * no source check matches, the logo view is left as it was.
     */
    private fun bindGridHolder(holder: ThumbnailViewHolder, info: MediaInfo) {
        Glide.with(holder.itemView.context)
            .load(info.thumbnail)
            .apply(holder.transformOptions)
            .into(holder.thumbnailView)
        val source = info.source
        val logo = holder.logoView
        when {
            MediaSourceUtils.isFacebookSource(source) -> logo.setImageResource(R.drawable.logo_facebook_bg)
            MediaSourceUtils.isTwitterSource(source) -> logo.setImageResource(R.drawable.logo_twitter_bg)
            MediaSourceUtils.isTikTokSource(source) -> logo.setImageResource(R.drawable.logo_tiktok_bg)
            MediaSourceUtils.isInstagramSource(source) -> logo.setImageResource(R.drawable.logo_instagram_bg)
        }
        holder.durationView.text = TimeUtils.formatDuration(info.duration)
    }

    /**
     * Same as the grid binding, plus file size and download date. The size here comes from
     * info.totalLength, not from the download manager.
     */
    private fun bindDetailHolder(holder: MediaItemViewHolder, info: MediaInfo) {
        val ctx = holder.itemView.context
        Glide.with(ctx)
            .load(info.thumbnail)
            .apply(holder.transformOptions)
            .into(holder.thumbnailView)
        val source = info.source
        val logo = holder.logoView
        when {
            MediaSourceUtils.isFacebookSource(source) -> logo.setImageResource(R.drawable.logo_facebook_bg)
            MediaSourceUtils.isTwitterSource(source) -> logo.setImageResource(R.drawable.logo_twitter_bg)
            MediaSourceUtils.isTikTokSource(source) -> logo.setImageResource(R.drawable.logo_tiktok_bg)
            MediaSourceUtils.isInstagramSource(source) -> logo.setImageResource(R.drawable.logo_instagram_bg)
        }
        holder.durationView.text = TimeUtils.formatDuration(info.duration)
        holder.sizeView.text = formatFileSize(ctx, info.totalLength)
        holder.downloadTimeView.text = dateFormat.format(Date(info.timestamp))
    }

    /**
     * A View can have only one parent, so the ad view is detached from any earlier container
     * before being added here. Rebinding therefore moves the single ad view into the newest
     * holder.
     */
    private fun bindMaxAdHolder(holder: PlaceholderViewHolder) {
        val ad = adItem?.ad
        // If the ad is not a View, the holder keeps its empty frame.
        if (ad !is View) return
        val decor = ad as View
        (decor.parent as? ViewGroup)?.removeView(decor)
        val container = holder.container as ViewGroup
        container.removeAllViews()
        container.addView(decor)
        container.visibility = View.VISIBLE
    }

    /**
     * Fills the native ad layout and registers each asset view on holder.adView. setNativeAd runs
     * last, so the ad is attached after every asset view is in place.
     */
    private fun bindAdHolder(holder: NativeAdViewHolder2) {
        val ad = adItem?.ad
        if (ad !is NativeAd) return
        val adView = holder.adView
        adView.visibility = View.VISIBLE

        // The icon, headline and call-to-action ids must exist in the layout, or the non-null
        // assertions throw. Body and media are optional.
        val iconView = adView.findViewById<ImageView>(R.id.ad_icon)!!
        val icon = ad.icon
        if (icon == null || icon.drawable == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(icon.drawable)
        }
        adView.iconView = iconView

        val headline = adView.findViewById<TextView>(R.id.ad_headline)!!
        headline.text = ad.headline
        adView.headlineView = headline

        val body = adView.findViewById<TextView>(R.id.ad_body)
        if (body != null) {
            body.text = ad.body
            adView.bodyView = body
        }

        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        if (mediaView != null) {
            adView.mediaView = mediaView
            if (ad.mediaContent != null) {
                mediaView.setMediaContent(ad.mediaContent)
            }
            val ctx = adView.context
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            // The media view is limited to a fraction of the screen height
            val ratio = RemoteConfigValues.getNativeAdsHeightRatio()
            val targetHeight = (size.y * ratio).toInt()
            xn.t(
                "AdmobNativeAdViewItemHolder " + mediaView.layoutParams.height +
                        " , " + targetHeight + " , " + ratio
            )
            if (mediaView.layoutParams.height > targetHeight) {
                mediaView.layoutParams.height = targetHeight
                mediaView.requestLayout()
                xn.t(
                    "AdmobNativeAdViewItemHolder " + mediaView.width +
                            " , " + mediaView.height
                )
            }
        }

        val cta = adView.findViewById<Button>(R.id.ad_call_to_action)!!
        // A missing call-to-action hides the button, but the button is still registered on the ad
        // view.
        if (ad.callToAction == null) {
            cta.visibility = View.GONE
        } else {
            cta.visibility = View.VISIBLE
            cta.text = ad.callToAction
        }
        adView.callToActionView = cta

        adView.setNativeAd(ad)
    }

    /**
     * Binds a download row from live manager state. Every branch sets each control's visibility,
     * because a recycled holder keeps whatever the previous item left.
     */
    private fun bindNormalHolder(holder: TaskViewHolder, info: MediaInfo) {
        val ctx = holder.itemView.context
        Glide.with(ctx)
            .load(info.thumbnail)
            .apply(holder.transformOptions)
            .into(holder.thumbnailView)
        holder.titleView.text = info.fileName
        val source = info.source
        val logo = holder.logoView
        when {
            MediaSourceUtils.isFacebookSource(source) -> logo.setImageResource(R.drawable.logo_facebook)
            MediaSourceUtils.isTwitterSource(source) -> logo.setImageResource(R.drawable.logo_twitter)
            MediaSourceUtils.isTikTokSource(source) -> logo.setImageResource(R.drawable.logo_tiktok)
            MediaSourceUtils.isInstagramSource(source) -> logo.setImageResource(R.drawable.logo_instagram)
        }
        // endCause equal to STATUS_ERROR overrides all download state. Only the close, error and
        // retry controls show.
        if (info.endCause == STATUS_ERROR) {
            holder.closeButton.visibility = View.VISIBLE
            holder.errorView.visibility = View.VISIBLE
            holder.retryButton.visibility = View.VISIBLE
            holder.sizeView.visibility = View.GONE
            holder.progressBar.visibility = View.INVISIBLE
            holder.pauseButton.visibility = View.GONE
            holder.playButton.visibility = View.GONE
            holder.shareButton.visibility = View.GONE
            holder.infoButton.visibility = View.GONE
            holder.deleteButton.visibility = View.GONE
        } else {
            holder.errorView.visibility = View.GONE
            holder.retryButton.visibility = View.GONE
            holder.sizeView.visibility = View.VISIBLE
            val tasks = downloadManager.downloadTasks
            val key = info.key
            // The size text has three forms: total size plus date when complete; downloaded bytes
            // alone when the total is unknown (0 or less); otherwise "downloaded / total", with
            // the merging label while the task is in MERGING.
            val sizeText = if (downloadManager.isCompleted(info)) {
                val s = formatFileSize(ctx, downloadManager.getTotalBytes(info))
                val f = dateFormat.format(Date(info.timestamp))
                s + " " + f
            } else if (downloadManager.getTotalBytes(info) <= 0L) {
                tasks[key]
                formatFileSize(ctx, downloadManager.getDownloadedBytes(info))
            } else {
                val s = formatFileSize(ctx, downloadManager.getDownloadedBytes(info)) +
                        " / " + formatFileSize(ctx, downloadManager.getTotalBytes(info))
                val task = tasks[key]
                if (task != null && DownloadState.MERGING == task.state) {
                    s + " - " + ctx.getString(R.string.merging_state)
                } else {
                    s
                }
            }
            holder.sizeView.text = sizeText

            if (downloadManager.isCompleted(info)) {
                holder.progressBar.visibility = View.INVISIBLE
            } else {
                holder.progressBar.visibility = View.VISIBLE
                // A missing task counts as 100%. A task with no requests also counts as 100%.
                val task = tasks[key]
                val progress = if (task != null) {
                    val reqs = task.requests
                    // Multi-part progress needs every request to have fetch info, to not be
                    // chunked, and to have a positive total. One failing request makes the whole
                    // progress 0.
                    if (reqs.size > 1) {
                        var totalDownloaded = 0L
                        var totalSize = 0L
                        var valid = true
                        for (r in reqs) {
                            val size = r.getTotalBytes()
                            val fetchInfo = r.fetcher.info
                            if (fetchInfo != null && !fetchInfo.isChunked && size > 0) {
                                totalDownloaded += r.getDownloadedBytes()
                                totalSize += size
                            } else {
                                valid = false
                                break
                            }
                        }
                        if (!valid) 0 else {
                            // Multi-part downloads still need merging, so progress is scaled down and kept below 100
                            val maxProgress = when {
                                totalSize >= 150_000_000L -> 0.98f
                                totalSize >= 100_000_000L -> 0.93f
                                totalSize >= 50_000_000L -> 0.86f
                                totalSize >= 30_000_000L -> 0.80f
                                else -> 0.75f
                            }
                            val raw = (totalDownloaded * 100f / totalSize).toInt()
                            minOf((raw * maxProgress).toInt(), 99)
                        }
                    } else if (reqs.isEmpty()) {
                        100
                    } else {
                        val r = reqs.first()
                        val fetchInfo = r.fetcher.info
                        // A single request shows 0 when its size cannot be known (no fetch info or
                        // chunked). Otherwise it shows the byte percentage capped at 100, and 0
                        // until both counts are positive.
                        if (fetchInfo == null || fetchInfo.isChunked) 0
                        else {
                            val p = if (r.getDownloadedBytes() > 0 && r.getTotalBytes() > 0) {
                                (r.getDownloadedBytes() * 100f / r.getTotalBytes()).toInt()
                            } else 0
                            minOf(p, 100)
                        }
                    }
                } else 100
                holder.progressBar.progress = progress
                val task2 = tasks[key]
                // A QUEUED task shows an indeterminate bar in place of its numeric progress.
                holder.progressBar.isIndeterminate =
                    task2 != null && DownloadState.QUEUED == task2.state
            }

            if (downloadManager.isCompleted(info)) {
                holder.closeButton.visibility = View.GONE
                holder.pauseButton.visibility = View.GONE
                holder.playButton.visibility = View.VISIBLE
                holder.shareButton.visibility = View.VISIBLE
                holder.infoButton.visibility = View.VISIBLE
                holder.deleteButton.visibility = View.VISIBLE
            } else {
                holder.closeButton.visibility = View.VISIBLE
                holder.pauseButton.visibility = View.VISIBLE
                val task3 = tasks[key]
                // The same pause button doubles as resume: the play icon shows while the task is
                // PAUSED.
                if (task3 != null && DownloadState.PAUSED == task3.state) {
                    holder.pauseButton.setImageResource(R.drawable.ic_play)
                } else {
                    holder.pauseButton.setImageResource(R.drawable.ic_pause)
                }
                holder.playButton.visibility = View.GONE
                holder.shareButton.visibility = View.GONE
                holder.infoButton.visibility = View.GONE
                holder.deleteButton.visibility = View.GONE
            }
        }
        holder.durationView.text = TimeUtils.formatDuration(info.duration)
    }

    /**
     * Callers must ensure adItem is set, or the assertion throws. Only a NativeAd maps to the
     * admob layout; every other ad object gets the max layout.
     */
    fun getAdLayoutId(): Int {
        val ad = adItem!!
        return when {
            ad.ad is NativeAd -> R.layout.admob_native_ad_big_item
            else -> R.layout.max_native_ad_big_item
        }
    }

    companion object {
        /**
         * Display modes set by callers through displayMode. Their values match the first three
         * view types, but the two sets are read separately.
         */
        const val NORMAL_MODE = 0
        const val THUMBNAIL_MODE = 1
        const val DETAIL_MODE = 2

        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_THUMBNAIL = 1
        private const val VIEW_TYPE_DETAIL = 2
        private const val VIEW_TYPE_AD_ADX = 3
        private const val VIEW_TYPE_AD_ADMOB = 4
        private const val VIEW_TYPE_EMPTY = 5
        private const val VIEW_TYPE_AD_MAX = 6

        /**
         * Compared against MediaInfo.endCause to select the error row.
         */
        private const val STATUS_ERROR = 4

        /**
         * One shared formatter for every row. SimpleDateFormat keeps mutable state, so calls
         * should stay on one thread, as binding does on the UI thread.
         */
        @JvmField
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")

        @JvmStatic
        fun formatFileSize(context: Context, bytes: Long): String {
            val b = bytes.toFloat()
            val mb = b / 1000000.0f
            return when {
                mb >= 1.0f ->
                    String.format(context.getString(R.string.file_size_mb), mb)
                (bytes / 1000).toInt() >= 1 -> {
                    val kb = (bytes / 1000).toInt()
                    String.format(context.getString(R.string.file_size_kb), kb)
                }
                else -> String.format(context.getString(R.string.file_size_b), bytes.toInt())
            }
        }
    }
}
