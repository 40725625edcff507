/*
 * Checks that MainViewModel reports premium only after a purchase arrives through
 * PurchaseResponseHandler or handlePurchase, and not from a bare reconnect.
 */
package app.billing

import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * Builds a store Purchase from JSON in which only purchaseState varies; the product is
     * remove_ads and the purchase is already acknowledged.
     */
    private fun purchase(state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.all.social.video.downloader","productId":"remove_ads",""" +
            """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"token","acknowledged":true}""",
        "signature"
    )

    @Test
    fun premiumOnlyFromAPurchaseTheStoreReports() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        vm.reconnect()
        // Running the main looper lets whatever reconnect posted finish before premium is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(vm.isProPurchased())

        // A response code of 0 is the billing OK result, so the update is handled as a successful
        // one.
        PurchaseResponseHandler(vm, 0).onPurchasesUpdated(
            com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build(),
            mutableListOf(purchase(0))
        )
        assertTrue(vm.isProPurchased())
    }

    @Test
    fun pendingPurchaseKeepsPremiumOff() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        // State 4 is the one this test treats as pending, and handling it must leave premium off.
        vm.handlePurchase(purchase(4), true)
        assertFalse(vm.isProPurchased())
    }
}
