package app.listeners

import androidx.lifecycle.Observer
import app.billing.MainViewModel
import app.billing.OrderInfo
import app.shop.ShopDialogFragment

/** Observer of the purchases the store reports, for the screen picked by [kind]: the shop closes once premium is on. */
class ProductsListener(private val viewModel: MainViewModel, private val target: Any, private val kind: Int) :
    Observer<ArrayList<OrderInfo>> {
    override fun onChanged(value: ArrayList<OrderInfo>) {
        // Every kind takes this branch; the cast throws unless the target is a ShopDialogFragment.
        when (kind) {
            else -> if (viewModel.isProPurchased()) (target as ShopDialogFragment).dismissAllowingStateLoss()
        }
    }
}
