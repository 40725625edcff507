/*
 * Int callback that, for type 0, verifies a Purchase on a MainViewModel whatever the argument is.
 * For any other type it enqueues a MediaInfo on a MediaDownloadManager, but only when the argument
 * is positive. The target and param are cast unchecked to match the type.
 */
package app.billing

import app.media.MediaInfo
import com.android.billingclient.api.Purchase
import download.MediaDownloadManager

class PurchaseCallback(
    private val type: Int,
    private val target: Any,
    private val param: Any,
    private val needVerify: Boolean
) : Function1<Int, Unit> {
    override fun invoke(free: Int) {
        when (type) {
            0 -> (target as MainViewModel).verifyPurchase(param as Purchase, needVerify)
            else -> {
                if (free > 0) {
                    (target as MediaDownloadManager).enqueueTask(param as MediaInfo, needVerify)
                }
            }
        }
    }
}
