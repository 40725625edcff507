package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holders of the settings list: theme picker, group header and item rows.
 */
open class BaseSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
