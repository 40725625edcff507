/*
 * Handles taps on simple settings rows and picks its behaviour from the index given at
 * construction. Indices 0 to 3 write a boolean preference when a switch is toggled, and 4 and 5
 * launch something when a row is selected. Any other pairing, such as toggling index 4, does
 * nothing.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import prefs.AppPreferences
import app.video.ads.SettingListener
import app.social.Handlers
import app.social.OpenVideoIntent

class SettingsActionListener(
    val context: Context,
    index: Int
) : SettingListener() {
    val index: Int

    init {
        this.index = index
    }

    /**
     * The position argument is ignored and the key comes from index alone, so each instance must
     * be created with the index that matches its row.
     */
    override fun onToggle(position: Int, checked: Boolean) {
        when (index) {
            0 -> AppPreferences.getPreferences(context)
                .edit().putBoolean("pref_auto_add_to_gallery", checked).apply()
            1 -> AppPreferences.getPreferences(context).edit()
                .putBoolean("pref_download_with_wifi_only", checked).apply()
            2 -> AppPreferences.getPreferences(context).edit().putBoolean(
                "pref_noti5_download_completed", checked
            ).apply()
            3 -> AppPreferences.getPreferences(context).edit()
                .putBoolean("pref_noti5_download_failed", checked).apply()
        }
    }

    override fun onSelect() {
        when (index) {
            4 -> {
                val url = "https://channel.example/news"
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            5 -> Handlers.post(
                OpenVideoIntent(
                    context,
                    "Example Apps",
                    0
                )
            )
        }
    }
}
