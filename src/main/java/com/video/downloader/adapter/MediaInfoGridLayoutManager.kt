/*
 * Grid layout manager whose item spans come from a MediaInfoSpanSizeLookup built from this manager
 * and the span count; the given adapter is exposed as a property.
 */
package com.video.downloader.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.list.ListAdapter
import list.MediaInfoSpanSizeLookup

class `DownloadMediaInfoTaskAdapter$MediaInfoGridLayoutManager`(
    context: Context,
    spanCount: Int,
    val adapter: ListAdapter
) : GridLayoutManager(context, spanCount) {

    init {
        spanSizeLookup = MediaInfoSpanSizeLookup(this, spanCount)
    }
}
