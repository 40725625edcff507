/*
 * Row for a normal settings item: it exposes its views for the adapter to bind and reports taps
 * and switch changes to the item's SettingListener.
 */
package app.ui.list

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.all.social.video.downloader.R

class SettingsItemViewHolder(val adapter: SettingsAdapter, view: View) : BaseSettingsViewHolder(view),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    val icon: ImageView = itemView.findViewById(R.id.icon)!!
    val title: TextView = itemView.findViewById(R.id.title)!!
    val desc: TextView = itemView.findViewById(R.id.desc)!!
    val titleBig: TextView = itemView.findViewById(R.id.titleBig)!!
    val checkBox: Switch = itemView.findViewById(R.id.checkbox)!!

    init {
        checkBox.setOnCheckedChangeListener(this)
        itemView.setOnClickListener(this)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // bindingAdapterPosition counts the theme picker row and getItem removes that offset,
        // while onToggle receives the unshifted adapter position.
        adapter.getItem(bindingAdapterPosition).checked = isChecked
        adapter.getItem(bindingAdapterPosition).listener?.onToggle(
            bindingAdapterPosition,
            isChecked
        )
    }

    /**
     * Flipping the switch fires onCheckedChanged, so a tap stores the new state and calls onToggle
     * before onSelect runs.
     */
    override fun onClick(view: View?) {
        checkBox.isChecked = !checkBox.isChecked
        adapter.getItem(bindingAdapterPosition).listener?.onSelect()
    }
}
