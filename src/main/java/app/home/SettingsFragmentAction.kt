/*
 * Runs the actions for settings rows tied to the fragment: index 0 opens language selection, 1
 * composes a feedback email, 2 shows the tutorial and any other index opens the shop. Each branch
 * first checks that the fragment is still attached, because requireActivity would throw otherwise.
 */
package app.home

import actions.IntentAction
import android.content.Intent
import com.video.downloader.activity.MainActivity
import devprefs.PreferencesHolder
import app.video.ads.SettingListener
import app.social.Handlers

class SettingsFragmentAction(
    fragment: SettingsFragment,
    index: Int
) : SettingListener() {
    val fragment: SettingsFragment
    val index: Int

    init {
        this.fragment = fragment
        this.index = index
    }

    override fun onSelect() {
        when (index) {
            0 -> if (fragment.activity != null) (fragment.requireActivity() as MainActivity).showLanguageSelection(true, false)
            1 -> if (fragment.activity != null) {
                // The advertising ID is read from preferences only when the in-memory copy is
                // empty, and it is then kept for later calls.
                if (PreferencesHolder.GAID.isNullOrEmpty()) {
                    PreferencesHolder.GAID =
                        PreferencesHolder.preferences.getString("GAID", "") ?: ""
                }
                var content = ""
                // debug parameters are only sent from test devices
                if (PreferencesHolder.testDeviceIds.contains(PreferencesHolder.GAID)) {
                    val builder = StringBuffer()
                    // Each entry becomes one newline-terminated line of the form "key: value", so
                    // two entries give two lines; other devices get an empty body.
                    for ((key, value) in PreferencesHolder.debugParams) {
                        builder.append(key).append(": ").append(value).append("\n")
                    }
                    content = builder.toString()
                }
                val body = content
                val activity = fragment.requireActivity()
                val emails = arrayOf("feedback@mail.example")
                val intent = Intent(Intent.ACTION_SEND)
                // The message/rfc822 type limits the chooser to email-capable apps, and the
                // subject is left empty.
                intent.setType("message/rfc822")
                intent.putExtra(Intent.EXTRA_EMAIL, emails)
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, body)
                Handlers.post(
                    IntentAction(
                        activity,
                        intent,
                        4
                    )
                )
            }
            2 -> if (fragment.activity != null) (fragment.requireActivity() as MainActivity).showTutorial()
            else -> if (fragment.activity != null) (fragment.requireActivity() as MainActivity).openShop(null)
        }
    }
}
