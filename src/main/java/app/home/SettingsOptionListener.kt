/*
 * Handles settings rows that need more than a preference write: index 1 switches dark mode, 2 is
 * the master notification switch and 0 shares the app. The untyped target holds a SettingsFragment
 * for indices 0 and 1 and a SettingsAdapter for index 2; pairing an index with the other type
 * fails the cast at runtime.
 */
package app.home

import app.ui.list.SettingsAdapter
import android.content.Context
import best.getitdone.ads.AdsManager
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import db.ServiceLocator
import prefs.AppPreferences
import app.video.ads.SettingListener
import androidx.appcompat.app.AppCompatDelegate as ThemeRunner
import app.social.Handlers
import app.social.SocialShareAction

class SettingsOptionListener(
    index: Int,
    context: Context,
    target: Any
) : SettingListener() {
    val index: Int
    val context: Context
    val target: Any

    constructor(fragment: SettingsFragment, context: Context) : this(0, context, fragment)

    init {
        this.index = index
        this.context = context
        this.target = target
    }

    override fun onToggle(position: Int, checked: Boolean) {
        val fragment: SettingsFragment
        when (index) {
            1 -> {
                // The preference is saved even if the fragment is already detached; the flags and
                // the theme change below run only while an activity is present.
                AppPreferences.getPreferences(context).edit().putBoolean("pref_dark_mode", checked).apply()
                fragment = target as SettingsFragment
                val activity = fragment.activity
                if (activity != null) {
                    AdsManager.excludedActivityPaused.set(true)
                    val application = ServiceLocator.getApplication()
                    application.adsPending.set(true)
                    application.repository.started.set(true)
                    // the host must be MainActivity
                    activity as MainActivity
                    if (checked) {
                        // In AppCompat, 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO, and changing
                        // the default mode can recreate running activities, which is why the flags
                        // above are set before this call.
                        ThemeRunner.setDefaultNightMode(2)
                    } else {
                        ThemeRunner.setDefaultNightMode(1)
                    }
                }
            }
            2 -> {
                AppPreferences.getPreferences(context).edit().putBoolean("pref_noti5_download", checked)
                    .apply()
                val adapter: SettingsAdapter = target as SettingsAdapter
                // Disables the two rows directly below this switch when it is turned off; for
                // example, a switch at position 7 changes rows 8 and 9.
                adapter.setItemDisabled(position + 1, !checked)
                adapter.setItemDisabled(position + 2, !checked)
            }
        }
    }

    override fun onSelect() {
        when (index) {
            0 -> if ((target as SettingsFragment).activity != null) {
                val activity = target.requireActivity()
                val subject: String = target.requireContext().getString(R.string.app_name)
                // The link is built from the running package name, so it follows whatever package
                // the app is installed under.
                val url: String = "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                Handlers.post(
                    SocialShareAction(
                        activity, subject,
                        url
                    )
                )
            }
        }
    }
}
