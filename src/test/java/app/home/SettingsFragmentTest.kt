/*
 * Opens SettingsFragment in MainActivity and clicks its rows, each found by its title text in the
 * adapter's items. The wifi-only row flips its saved flag from the default true to false. The
 * notifications group row turns pref_noti5_download off and disables the completed and failed
 * notification checkboxes.
 */
package app.home

import android.os.Looper
import android.view.View
import app.ui.list.SettingsItemViewHolder
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import download.MediaDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * Clears the static database and download manager so that this test's application builds its
     * own.
     */
    @Before
    fun freshSingletons() {
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
    }

    @Test
    fun togglesWriteTheirPrefsAndTheNotificationSwitchDisablesItsSubOptions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showFragment(SettingsFragment(), "FragmentSettings", false)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FragmentSettings") as SettingsFragment
        val list = fragment.binding.list
        // A height of 8000 gives the list room to lay out its rows, so holders can be fetched by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        fun row(title: Int): SettingsItemViewHolder {
            val text = activity.getString(title)
            // Adapter positions are one past the index in items, so position 0 is not an item row.
            val position = fragment.adapter.items.indexOfFirst { it.title == text } + 1
            return list.findViewHolderForAdapterPosition(position) as SettingsItemViewHolder
        }
        val prefs = AppPreferences.getPreferences(activity)

        val wifi = row(R.string.settings_download_with_wifi_only)
        // The wifi-only option starts checked, which matches the default of true read below.
        assertTrue(wifi.checkBox.isChecked)
        wifi.itemView.performClick()
        assertFalse(prefs.getBoolean("pref_download_with_wifi_only", true))

        row(R.string.settings_group_notifications).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean("pref_noti5_download", true))
        // The list is laid out again so the holders reflect the change before their checkboxes are
        // read.
        list.layout(0, 0, 1080, 8000)
        assertEquals(false, row(R.string.settings_noti5_download_completed).checkBox.isEnabled)
        assertEquals(false, row(R.string.settings_noti5_download_failed).checkBox.isEnabled)
    }
}
