/*
 * Builds the settings screen as one list: onCreateView fills a SettingsAdapter row by row, reads
 * each switch's starting state from AppPreferences and attaches a listener whose index tells it
 * which setting it owns. Rows are appended in display order, and some listeners rely on that
 * order, so inserting or moving rows can shift positions that other code depends on. The screen
 * also checks the purchase state to offer ad removal, shows a banner ad and handles its own back
 * button.
 */
package app.home

import app.ui.list.SettingsAdapter
import config.AdsConfig
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import app.billing.OrderInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import best.getitdone.ads.AdsManager
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import app.binding2.RecyclerBinding
import prefs.AppPreferences
import app.social.LanguageResources

class SettingsFragment : BaseMainFragment(), View.OnClickListener {
    lateinit var binding: RecyclerBinding
    lateinit var adapter: SettingsAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AdsConfig.logEvent("SettingsScreenView")
        binding = RecyclerBinding.inflate(inflater, container, false)
        adapter = SettingsAdapter(layoutInflater)
        binding.list.setAdapter(adapter)
        val context: Context = requireContext()

        // dark mode
        var defaultDarkMode: Boolean? = null
        // The stored value is used only when the key exists, so a missing key and a stored false
        // both end up as off.
        if (AppPreferences.getPreferences(context).contains("pref_dark_mode")) {
            defaultDarkMode = AppPreferences.getPreferences(context).getBoolean("pref_dark_mode", false)
        }
        val isDarkMode: Boolean = defaultDarkMode ?: false
        adapter.addItem(
            R.drawable.ic_mode_night, context.getString(R.string.settings_dark_mode_title),
            isDarkMode, SettingsOptionListener(1, context, this), false
        )

        // download
        adapter.addHeader(context.getString(R.string.settings_group_download))
        // The gallery row is added only below Android Q (API 29), so every row after it sits at a
        // different position depending on the device.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ) {
            val autoAddToGalleryEnabled: Boolean = AppPreferences.getPreferences(context)
                .getBoolean("pref_auto_add_to_gallery", false)
            adapter.addItem(
                R.drawable.ic_library_add,
                context.getString(R.string.settings_auto_add_to_gallery), autoAddToGalleryEnabled,
                SettingsActionListener(context, 0), false
            )
        }
        val withWifiOnly: Boolean = AppPreferences.getPreferences(context)
            .getBoolean("pref_download_with_wifi_only", true)
        adapter.addItem(
            R.drawable.ic_wifi, context.getString(R.string.settings_download_with_wifi_only),
            withWifiOnly, SettingsActionListener(context, 1), false
        )
        // The cast assumes the host is MainActivity; if its viewModel is null, the upgrade row is
        // skipped and no purchase observer is registered.
        val vm = (requireActivity() as MainActivity).viewModel
        if (vm != null) {
            // The remove-ads row depends on the purchase state at creation time; its index 3 falls
            // to the else branch of SettingsFragmentAction, which opens the shop.
            if (!vm.isProPurchased()) {
                adapter.addHeader(context.getString(R.string.settings_group_upgrade))
                adapter.addItemWithDescription(
                    R.drawable.icon_block, context.getString(R.string.settings_remove_ads), null,
                    SettingsFragmentAction(this, 3)
                )
            }
            vm.observePurchases(viewLifecycleOwner, SettingsLabelObserver(vm, this, context) as Observer<ArrayList<OrderInfo>>)
        }

        // notifications
        val noti5DownloadEnabled: Boolean = AppPreferences.getPreferences(context).getBoolean(
            "pref_noti5_download", true
        )
        // This master switch's listener receives the adapter rather than the fragment and toggles
        // the enabled state of the next two rows, so the completed and failed rows must stay
        // directly after it.
        adapter.addItem(
            R.drawable.ic_notifications, context.getString(R.string.settings_group_notifications),
            noti5DownloadEnabled, SettingsOptionListener(2, context, adapter), false
        )
        val noti5DownloadCompletedEnabled: Boolean = AppPreferences.getPreferences(context).getBoolean(
            "pref_noti5_download_completed", true
        )
        // The row starts disabled when the master notification switch is off, which matches what
        // the master listener sets on later toggles.
        adapter.addItem(
            null, context.getString(R.string.settings_noti5_download_completed),
            noti5DownloadCompletedEnabled, SettingsActionListener(context, 2), !noti5DownloadEnabled
        )
        val noti5DownloadFailedEnabled: Boolean = AppPreferences.getPreferences(context).getBoolean(
            "pref_noti5_download_failed", true
        )
        adapter.addItem(
            null, context.getString(R.string.settings_noti5_download_failed),
            noti5DownloadFailedEnabled, SettingsActionListener(context, 3), !noti5DownloadEnabled
        )

        // other
        adapter.addHeader(context.getString(R.string.settings_group_other))
        // A missing or empty code falls back to "en", and the label comes from a resource named
        // after the code: for example, "de" looks up language_de_title.
        var langCode: String? = AppPreferences.getPreferences(context).getString("pref_language_code", "")
        if (langCode.isNullOrEmpty()) {
            langCode = "en"
        }
        val lang: String = LanguageResources.getString(context, "language_" + langCode.toString() + "_title")
        adapter.addItemWithDescription(
            R.drawable.icon_language, context.getString(R.string.settings_language), lang,
            SettingsFragmentAction(this, 0)
        )
        // Indices 4 and 5 act only in SettingsActionListener.onSelect, so these rows respond to
        // selection, not toggling.
        adapter.addItemWithDescription(
            R.drawable.icon_stars, context.getString(R.string.settings_rate_us), null,
            SettingsActionListener(context, 4)
        )
        adapter.addItemWithDescription(
            R.drawable.ic_public, context.getString(R.string.settings_more_apps), null,
            SettingsActionListener(context, 5)
        )
        adapter.addItemWithDescription(
            R.drawable.ic_feedback, context.getString(R.string.settings_feedback), null,
            SettingsFragmentAction(this, 1)
        )
        // The two-argument constructor gives SettingsOptionListener index 0, which is its share
        // branch.
        adapter.addItemWithDescription(
            R.drawable.ic_share, context.getString(R.string.settings_share_app), null,
            SettingsOptionListener(this, context)
        )
        adapter.addItemWithDescription(
            R.drawable.ic_help_filled, context.getString(R.string.settings_how_to_use), null,
            SettingsFragmentAction(this, 2)
        )
        adapter.changeListener = SettingsChangeListener(this)
        binding.backButton.setOnClickListener(this)
        val ads: AdsManager = AdsManager
        ads.showBanner(requireActivity(), binding.container)
        ads.observeActivityLifecycle(
            viewLifecycleOwner, AdObserver(
                1,
                this
            ) as Observer<Boolean>
        )
        return binding.root
    }

    /**
     * Returns the same container that hosts the banner, so it is only valid after onCreateView has
     * set binding.
     */
    override fun getContainerView(): ViewGroup {
        return binding.container
    }

    /**
     * Clicks are ignored once the fragment is detached, has no view or is being removed, so a late
     * tap cannot reach requireActivity and throw.
     */
    override fun onClick(v: View) {
        if (activity == null || view == null) {
            return
        }
        if (isRemoving) {
            return
        }
        if (binding.backButton == v) {
            (requireActivity() as MainActivity).onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
