/*
 * Header row of a settings group with an optional switch; it reacts only when its item has a
 * checked state, so plain headers ignore taps.
 */
package app.ui.list

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.all.social.video.downloader.R

class SwitchGroupViewHolder(val adapter: SettingsAdapter, itemView: View) :
    BaseSettingsViewHolder(itemView), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    val titleView: TextView = itemView.findViewById(R.id.title)!!
    val switchView: Switch = itemView.findViewById(R.id.checkbox)!!

    init {
        switchView.setOnCheckedChangeListener(this)
        itemView.setOnClickListener(this)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        val position = bindingAdapterPosition
        // A null checked state marks a header without a switch, so both callbacks return without
        // touching the item or its listener.
        if (adapter.getItem(position).checked != null) {
            adapter.getItem(bindingAdapterPosition).checked = isChecked
            adapter.getItem(bindingAdapterPosition).listener?.onToggle(bindingAdapterPosition, isChecked)
        }
    }

    override fun onClick(view: View?) {
        val position = bindingAdapterPosition
        if (adapter.getItem(position).checked != null) {
            // Toggling here triggers onCheckedChanged, so onToggle reaches the listener before
            // onSelect.
            switchView.isChecked = !switchView.isChecked
            adapter.getItem(bindingAdapterPosition).listener?.onSelect()
        }
    }
}
