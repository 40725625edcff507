/*
 * Pop-up menu of view-mode choices plus a delete-all entry, built from more_option_layout. The
 * constructor inflates the layout, requires all four text views to exist and makes the popup their
 * click listener. onClick maps the tapped view to a callback and then dismisses.
 */
package app.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.all.social.video.downloader.R

class SortOptionsPopup(context: Context, _file_sort_index: Int) : PopupWindow(),
    View.OnClickListener {

    /**
     * Receives 0 for list, 1 for grid and 2 for detail; if it is unset, a tap only dismisses.
     */
    var onOptionSelected: ((Int) -> Unit)? = null

    var onDeleteAll: (() -> Unit)? = null

    val listTitleView: TextView
    val gridTitleView: TextView
    val detailTitleView: TextView
    val deleteAllView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.more_option_layout, null, false)
        // The !! throws at construction if the layout lacks any of these ids.
        listTitleView = view.findViewById(R.id.tvSwitchViewListTitle)!!
        gridTitleView = view.findViewById(R.id.tvSwitchViewGridTitle)!!
        detailTitleView = view.findViewById(R.id.tvSwitchViewDetailTitle)!!
        deleteAllView = view.findViewById(R.id.tvDeleteAllFiles)!!

        listTitleView.setOnClickListener(this)
        gridTitleView.setOnClickListener(this)
        detailTitleView.setOnClickListener(this)
        deleteAllView.setOnClickListener(this)

        contentView = view
    }

    override fun onClick(v: View) {
        when (v) {
            listTitleView -> {
                onOptionSelected?.invoke(0)
                dismiss()
            }
            gridTitleView -> {
                onOptionSelected?.invoke(1)
                dismiss()
            }
            detailTitleView -> {
                onOptionSelected?.invoke(2)
                dismiss()
            }
            deleteAllView -> {
                onDeleteAll?.invoke()
                dismiss()
            }
        }
    }

}
