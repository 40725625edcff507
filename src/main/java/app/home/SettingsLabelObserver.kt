/*
 * Removes the upgrade group and the remove-ads row from the settings list by their localized
 * labels whenever the list is emitted and Pro has been purchased.
 */
package app.home

import android.content.Context
import androidx.lifecycle.Observer
import app.billing.MainViewModel as BillingManager
import com.all.social.video.downloader.R

class SettingsLabelObserver(
    val billingManager: BillingManager,
    val host: SettingsFragment,
    val hostContext: Context,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val items = value as ArrayList<*>

        // Without a Pro purchase the list is left untouched.
        if (billingManager.isProPurchased()) {
            // remove group_upgrade
            var label = hostContext.getString(R.string.settings_group_upgrade)
            host.adapter.removeItem(label)

            label = hostContext.getString(R.string.settings_remove_ads)
            host.adapter.removeItem(label)
        }
    }
}
