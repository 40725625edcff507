/*
 * Row holder in a theme picker list that applies a colour theme as soon as a row is tapped.
 * onClick clamps the row position and stores it as the adapter's selection and in the
 * pref_theme_color preference. It then sets the matching style on MainActivity, shows
 * SettingsFragment and recolours the status bar. Last, it calls notifyDataSetChanged so every row
 * rebinds.
 */
package app.shop

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import prefs.AppPreferences
import app.home.SettingsFragment
import app.social.LanguageResources
import app.ui.list.ThemePickerViewHolder
import androidx.core.content.ContextCompat as ColorHelper
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity

class ThemePickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    init {
        itemView.setOnClickListener(this)
    }

    val selectedMark: ImageView = itemView.findViewById(R.id.theme_selected_mark)!!

    val colorBackground: View = itemView.findViewById(R.id.theme_color_bg)!!

    override fun onClick(view: View?) {
        val adapter = bindingAdapter as ThemePickItemAdapter
        var pos = bindingAdapterPosition
        // bindingAdapterPosition is -1 when the holder is not bound, so it is clamped to 0; a
        // position past the end becomes the last index, e.g. 14 with 12 items gives 11.
        if (pos < 0) {
            pos = 0
        } else if (pos >= adapter.getItemCount()) {
            pos = adapter.getItemCount() - 1
        }
        adapter.selectedIndex = pos

        // Apply theme immediately
        adapter.listener?.let {
            (it as ThemePickerViewHolder).adapter.changeListener?.fragment?.let { fragment ->
                val ctx = fragment.requireContext()
                AppPreferences.getPreferences(ctx)
                    .edit()
                    .putInt("pref_theme_color", pos)
                    .apply()

                val mainActivity = fragment.requireActivity() as MainActivity
                // Indices 1 to 11 pick AppTheme1 to AppTheme11; 0 and any other value fall back to
                // AppTheme.
                val newTheme = when (pos) {
                    1 -> R.style.AppTheme1
                    2 -> R.style.AppTheme2
                    3 -> R.style.AppTheme3
                    4 -> R.style.AppTheme4
                    5 -> R.style.AppTheme5
                    6 -> R.style.AppTheme6
                    7 -> R.style.AppTheme7
                    8 -> R.style.AppTheme8
                    9 -> R.style.AppTheme9
                    10 -> R.style.AppTheme10
                    11 -> R.style.AppTheme11
                    else -> R.style.AppTheme
                }
                mainActivity.setTheme(newTheme)

                val themeIndex = pos
                val statusBarColor = ColorHelper.getColor(
                    fragment.requireContext(),
                    LanguageResources.colors.get(themeIndex)
                )
                mainActivity.showFragment(
                    SettingsFragment(),
                    "FragmentSettings",
                    false
                )
                // The status bar colour only takes effect when the window draws system bar
                // backgrounds and is not translucent, hence both flag changes come first.
                mainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                mainActivity.window.setStatusBarColor(statusBarColor)
            }
        }
        adapter.notifyDataSetChanged()
    }
}
