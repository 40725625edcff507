package purchase

import android.view.View
import androidx.lifecycle.Observer
import app.billing.MainViewModel
import app.billing.OrderInfo
import app.home.DownloadedHistoryFragment

/**
 * Follows the purchases the store reports for a screen; kind 1 is the history screen, whose
 * remove-ads button goes away once premium is on.
 */
class PurchaseStateObserver(
    val viewModel: MainViewModel,
    val owner: DownloadedHistoryFragment,
    val kind: Int,
) : Observer<ArrayList<OrderInfo>> {

    override fun onChanged(value: ArrayList<OrderInfo>) {
        // The list itself is unused; premium is read from the view model on each change, and kinds
        // other than 1 do nothing.
        if (kind == 1 && viewModel.isProPurchased()) {
            // Only hides; nothing here shows the button again.
            owner.binding.btnRemoveAds.visibility = View.GONE
        }
    }
}
