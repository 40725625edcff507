/*
 * Holds the guide text row and passes a tap on it to the adapter's optional onEmptyStateClick
 * callback.
 */
package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R

class GuideViewHolder(adapter: ListAdapter, view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    val guideView: TextView = view.findViewById<TextView>(R.id.tvGuide)!!.apply {
        this.setOnClickListener(this@GuideViewHolder)
    }

    override fun onClick(v: View?) {
        // The adapter comes from bindingAdapter because the constructor parameter is not kept as a
        // field.
        if (guideView === v) {
            (bindingAdapter as ListAdapter).onEmptyStateClick?.invoke()
        }
    }
}
