/*
 * First settings row: it finds the ThemePickerView and registers itself as that view's color pick
 * listener, and the adapter binds nothing into it.
 */
package app.ui.list

import android.view.View
import app.shop.ColorPickListener
import com.all.social.video.downloader.R
import com.video.downloader.view.ThemePickerView

class ThemePickerViewHolder(val adapter: SettingsAdapter, itemView: View) :
    BaseSettingsViewHolder(itemView), ColorPickListener {

    init {
        val themesView = itemView.findViewById<ThemePickerView>(R.id.themes_list)!!
        themesView.setColorPickListener(this)
    }
}
