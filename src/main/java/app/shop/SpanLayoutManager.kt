package app.shop

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A vertical grid of the given number of columns.
 */
class SpanLayoutManager(spanCount: Int) :
    StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
