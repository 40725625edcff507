/*
 * Drives a settings list whose adapter position 0 is always a theme picker, while the remaining
 * positions map to the items list shifted by one. Callers fill items through addItem, addHeader
 * and addItemWithDescription; headers become switch group rows and everything else becomes a full
 * settings row. View holders read and write SettingsItem state through getItem using their adapter
 * position, so every position-to-index conversion here must keep the same offset.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.SettingsChangeListener
import app.video.ads.SettingListener
import com.all.social.video.downloader.R

class SettingsAdapter(layoutInflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = layoutInflater
    val items = ArrayList<SettingsItem>()
    var changeListener: SettingsChangeListener? = null

    /**
     * The on flag becomes the item's checked state, so the row shows a switch.
     */
    fun addItem(iconRes: Int?, title: String, on: Boolean, listener: SettingListener?, disabled: Boolean) {
        items.add(SettingsItem(false, iconRes, title, null, on, listener, disabled))
    }

    /**
     * Headers have no checked state, which hides their switch and makes their clicks do nothing.
     */
    fun addHeader(title: String) {
        items.add(SettingsItem(true, null, title, null, null, null, false))
    }

    /**
     * No checked state, so no switch is shown; the row uses the two-line title and description
     * layout.
     */
    fun addItemWithDescription(iconRes: Int?, title: String, desc: String?, listener: SettingListener?) {
        items.add(SettingsItem(false, iconRes, title, desc, null, listener, false))
    }

    /**
     * Takes an adapter position, not a list index: position 1 reads items[0], and position 0 would
     * read index -1 and throw.
     */
    fun getItem(position: Int): SettingsItem {
        return items[position - 1]
    }

    fun removeItem(title: String) {
        val idx = items.indexOfFirst { it.title == title }
        if (idx >= 0) {
            items.removeAt(idx)
            // Adds one to turn the list index back into an adapter position past the theme picker
            // row.
            notifyItemRemoved(idx + 1)
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the theme picker, e.g. three items give a count of four.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        return if (getItem(position).isHeader) {
            1
        } else {
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return ThemePickerViewHolder(this, inflater.inflate(R.layout.fragment_settings_themes, parent, false))
            }
            1 -> {
                return SwitchGroupViewHolder(this, inflater.inflate(R.layout.fragment_settings_group_item, parent, false))
            }
            else -> {
                return SettingsItemViewHolder(this, inflater.inflate(R.layout.fragment_settings_item, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BaseSettingsViewHolder
        if (position == 0) {
            // theme picker
        } else {
            val item = getItem(position)
            if (holder is SwitchGroupViewHolder) {
                holder.titleView.text = item.title
                if (item.checked != null) {
                    holder.switchView.visibility = View.VISIBLE
                    holder.switchView.isChecked = item.checked!!
                } else {
                    holder.switchView.visibility = View.GONE
                }
            } else {
                if (holder is SettingsItemViewHolder) {
                    val icon = item.iconRes
                    if (icon != null) {
                        holder.icon.setImageResource(icon)
                        holder.icon.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so titles stay
                        // aligned with rows that have icons.
                        holder.icon.visibility = View.INVISIBLE
                    }

                    val desc = item.description
                    if (desc != null) {
                        holder.title.visibility = View.VISIBLE
                        holder.title.text = item.title
                        holder.desc.visibility = View.VISIBLE
                        holder.desc.text = desc
                        holder.titleBig.visibility = View.GONE
                    } else {
                        holder.title.visibility = View.GONE
                        holder.desc.visibility = View.GONE
                        holder.titleBig.visibility = View.VISIBLE
                        holder.titleBig.text = item.title
                    }

                    if (item.checked != null) {
                        holder.checkBox.visibility = View.VISIBLE
                        holder.checkBox.isChecked = item.checked!!
                    } else {
                        holder.checkBox.visibility = View.GONE
                    }

                    // Disabling greys out the texts and the switch and stops the row from
                    // delivering clicks.
                    holder.title.isEnabled = !item.disabled
                    holder.desc.isEnabled = !item.disabled
                    holder.titleBig.isEnabled = !item.disabled
                    holder.itemView.isEnabled = !item.disabled
                    holder.checkBox.isEnabled = !item.disabled
                }
            }
        }
    }

    /**
     * pos is an adapter position; a null disabled leaves the flag unchanged but still requests a
     * rebind. Any exception thrown by notifyItemChanged is swallowed.
     */
    fun setItemDisabled(pos: Int, disabled: Boolean?) {
        val item = items[pos - 1]
        if (disabled != null) {
            item.disabled = disabled
        }

        try {
            notifyItemChanged(pos)
        } catch (e: Throwable) {
        }
    }
}
