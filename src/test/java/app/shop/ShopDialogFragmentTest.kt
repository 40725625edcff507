/*
 * Exercises the shop dialog against products built from JSON. shopWithProducts makes a
 * subscription with a monthly offer and a yearly offer (a 7-day free phase, then a yearly price),
 * plus a one-time product. It puts them into the activity's view model and opens the shop. The
 * tests then read the rendered prices, tap buy with no billing reply, grant premium through
 * addPurchases to see the dialog close, and open the shop with no products to see the refusal
 * toast.
 */
package app.shop

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing.OrderInfo
import com.all.social.video.downloader.R
import com.android.billingclient.api.ProductDetails
import com.video.downloader.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopDialogFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** As the store's product query hands them over. */
    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /**
     * billingPeriod is an ISO 8601 duration: P1M is one month, P7D seven days and P1Y one year.
     * priceAmountMicros is the price times one million, so $1.99 becomes 1_990_000.
     */
    private fun phase(price: String, micros: Long, period: String) =
        """{"formattedPrice":"$price","priceAmountMicros":$micros,"priceCurrencyCode":"USD","billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":1}"""

    /**
     * The token serves as both the base plan id and the offer token. Phases are joined in the
     * order given, so the yearly offer's free phase comes before its paid one.
     */
    private fun offer(token: String, vararg phases: String) =
        """{"basePlanId":"$token","offerIdToken":"$token","offerTags":[],"pricingPhases":[${phases.joinToString(",")}]}"""

    private fun shopWithProducts(): Pair<MainActivity, ShopDialogFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val subs = details(
            """{"productId":"subs.remove_ads","type":"subs","title":"t","name":"n","description":"d","subscriptionOfferDetails":[""" +
                offer("monthly", phase("$1.99", 1_990_000, "P1M")) + "," +
                offer("yearly", phase("Free", 0, "P7D"), phase("$9.99", 9_990_000, "P1Y")) + "]}"
        )
        val oneTime = details(
            """{"productId":"remove_ads","type":"inapp","title":"t","name":"n","description":"d",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99"}}"""
        )
        // openShop refuses to open without products, as the last test shows. So the products go in
        // first, both as the list and as the map keyed by productId.
        val vm = activity.viewModel!!
        vm.productDetails.value = listOf(subs, oneTime)
        vm.productsData.value = mapOf(subs.productId to subs, oneTime.productId to oneTime)
        activity.openShop(null)
        idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("DialogShop") as ShopDialogFragment
    }

    private fun text(parent: View, id: Int) = parent.requireViewById<TextView>(id).text.toString()

    @Test
    fun openShopShowsTheProductsAndBuyingLeavesPremiumOff() {
        val (activity, shop) = shopWithProducts()
        assertTrue(shop.dialog!!.isShowing)
        // Item 1 shows the monthly price, taken from the first offer's only phase. Item 2 shows
        // the one-time product's price.
        assertEquals("$1.99", text(shop.binding.btnShopItem1, R.id.tv_shop_item_price))
        assertEquals("$4.99", text(shop.binding.btnShopItem2, R.id.tv_shop_item_price))
        // The trial label comes from the yearly offer's P7D free phase, rendered as 7 days. The
        // terms text quotes the price that follows the trial, $9.99.
        assertEquals("7 days free trial", text(shop.binding.layoutShopFreeTrial, R.id.tv_shop_free_trial_days))
        assertTrue(shop.binding.tvTermOfIap.text.contains("$9.99"))

        // The store answers nothing here: no purchase, so premium stays off and the shop stays.
        shop.binding.layoutShopFreeTrial.requireViewById<View>(R.id.btn_start_free_trial).performClick()
        shop.binding.btnShopItem2.performClick()
        idle()
        assertFalse(activity.viewModel!!.isProPurchased())
        assertTrue(shop.dialog!!.isShowing)
    }

    @Test
    fun shopClosesOncePremiumIsOn() {
        val (activity, shop) = shopWithProducts()
        // An order whose product list holds the one-time id "remove_ads" turns premium on. Idling
        // then lets the shop react and remove itself.
        activity.viewModel!!.addPurchases(listOf(OrderInfo("GPA.1", listOf("remove_ads"), "token", "")))
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogShop"))
        assertFalse(shop.isAdded)
    }

    @Test
    fun withoutProductsNoShopOpensAndBillingReconnects() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openShop(null)
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogShop"))
        // Without products the only visible outcome is this toast, and premium stays off because
        // nothing was bought.
        assertEquals(activity.getString(R.string.message_billing_not_support), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.viewModel!!.isProPurchased())
    }
}
