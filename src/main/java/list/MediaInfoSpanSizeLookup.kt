package list

import androidx.recyclerview.widget.GridLayoutManager
import app.ui.list.ListItemMarkers
import com.video.downloader.adapter.`DownloadMediaInfoTaskAdapter$MediaInfoGridLayoutManager`

/**
 * The ad and the empty-state rows fill the whole grid row; every media item takes one cell.
 */
class MediaInfoSpanSizeLookup(
    val layoutManager: `DownloadMediaInfoTaskAdapter$MediaInfoGridLayoutManager`,
    val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val item = layoutManager.adapter.getItem(position)
        // spanCount cells make a full row: with 3 spans an ad takes 3, each media item 1.
        return if (item == ListItemMarkers.AD_ITEM || item == ListItemMarkers.EMPTY_ITEM) spanCount else 1
    }
}
