/*
 * Holds the flag, name and radio button of one language row and gives both the radio button and
 * the whole row a ClickHandler, so tapping either one selects that language.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R

class LanguageViewHolder(val adapter: LanguageAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val flagView : ImageView = itemView.findViewById(R.id.icon)!!
    val languageName : TextView = itemView.findViewById(R.id.language_name)!!
    val checkBox : RadioButton = itemView.findViewById(R.id.check_box)!!
    init {
        checkBox.setOnClickListener(ClickHandler(adapter, this, 0))
        itemView.setOnClickListener(ClickHandler(adapter, this, 1))
    }
}
