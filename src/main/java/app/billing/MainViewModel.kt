/*
 * Drives Play Billing for premium. The client's purchase listener is PurchaseResponseHandler.
 * handlePurchase passes only PURCHASED purchases to verifyPurchase, whose callback acknowledges,
 * records and saves them. Product details load into productDetails and productsData, keyed by
 * product id, and the launch methods look products up there, so loadProductDetails must finish
 * before a purchase flow can start. Observers follow purchasesData through LiveData.
 */
package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.remoteconfig.RemoteConfigListener
import app.remoteconfig.RemoteConfigValues
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Premium over Play Billing: the remove-ads subscription (monthly, yearly with trial) and one-time
 * product, the purchases the store reports, and their verification and acknowledgement. Premium is
 * on only while the store reports a purchase of this process (purchasesData); nothing else sets it.
 */
class MainViewModel(context: Context) : RemoteConfigListener {
    /**
     * The application context is kept, not the caller's, so no activity is held; savePurchases
     * writes to its preferences.
     */
    private val appContext = context.applicationContext
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later ones, and
     * Dispatchers.Main lets coroutines set LiveData values directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Built once for each model, with pending purchases enabled for one-time products. It is not
     * connected here; reconnect starts the connection.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(appContext)
        .setListener(PurchaseResponseHandler(this, 0))
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    val inAppProductId = "remove_ads"
    val removeAdsSku: String
        get() = inAppProductId
    /**
     * Subscription ids start with "subs.", the prefix verifyPurchase uses to tell a subscription
     * from the one-time product.
     */
    private val subscriptionProductId = "subs.remove_ads"

    /** Seconds between server checks of a known purchase. */
    var verifyInterval: Long = 24 * 60 * 60
    /**
     * Milliseconds since the epoch of the last check made with needVerify, saved with the
     * purchases; it is 0 until then.
     */
    var verifyPurchaseTime: Long = 0

    val statusData = MutableLiveData<String>()
    val purchasesData = MutableLiveData(ArrayList<OrderInfo>())
    val productDetails = MutableLiveData<List<ProductDetails>>()
    val productsData = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * Asks the client each time it is read, and is true only when the client answers OK.
     */
    val supportSubscriptions: Boolean
        get() = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingResponseCode.OK

    /**
     * Any recorded order, of either product, counts as premium; an empty list does not.
     */
    fun isProPurchased(): Boolean = purchasesData.value?.isNotEmpty() == true

    /**
     * Null until loadProductDetails has stored the subscription's details, or when the store
     * returned none for that id.
     */
    fun getRemoveAdsProduct(): ProductDetails? = productsData.value?.get(subscriptionProductId)

    /** The subscription the shop dialog offers; without it the one-time product is bought directly. */
    fun selectedProduct(): ProductDetails? = getRemoveAdsProduct()

    fun observePurchases(owner: LifecycleOwner, observer: Observer<ArrayList<OrderInfo>>) {
        purchasesData.observe(owner, observer)
    }

    /** Reports the billing connection: the response code and message, once ready or failed. */
    fun connect(activity: Activity, onResult: (Int, String) -> Unit) {
        // Only reports the current state and starts no connection: a client that is not ready
        // yields SERVICE_DISCONNECTED with an empty message.
        if (billingClient.isReady) onResult(BillingResponseCode.OK, "") else onResult(BillingResponseCode.SERVICE_DISCONNECTED, "")
    }

    fun reconnect() {
        // Makes no call while the client is ready; BillingSetupListener gets the setup result.
        if (!billingClient.isReady) billingClient.startConnection(BillingSetupListener(this, null))
    }

    fun restorePurchases() {
        // Runs AcknowledgeCoroutine on the main-thread scope, so this returns before that work
        // finishes.
        scope.launch { AcknowledgeCoroutine(this@MainViewModel)() }
    }

    suspend fun loadProductDetails() {
        // Flattens the details lists of all the results returned, treating a null list as empty.
        // If nothing comes back, both LiveData values become empty.
        val details = ProductDetailsCoroutine(this)().flatMap { it.productDetailsList.orEmpty() }
        AdLogger.log("loadProductDetails $details")
        productDetails.value = details
        // associateBy keeps the last details for a repeated id, so the map holds one entry per id,
        // e.g. remove_ads and subs.remove_ads.
        productsData.value = details.associateBy { it.productId }
    }

    /** The one-time remove-ads product. */
    fun launchPurchaseFlow(activity: Activity) {
        // Returns without doing anything until the one-time product's details are loaded.
        val product = productsData.value?.get(inAppProductId) ?: return
        launch(activity, BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
    }

    /**
     * The offer token chooses which subscription offer is bought, such as the yearly one with a
     * trial.
     */
    fun launchPurchaseFlow(activity: Activity, product: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails) {
        launch(
            activity,
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).setOfferToken(offer.offerToken).build()
        )
    }

    private fun launch(activity: Activity, params: BillingFlowParams.ProductDetailsParams) {
        // Sends one product per flow. The purchase outcome arrives at the client's listener, so
        // only the launch response code is logged here.
        val result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
        AdLogger.log("launchBillingFlow ${result.responseCode}")
    }

    fun addPurchases(orders: List<OrderInfo>) {
        // Changes the current list in place and sets it back so that observers are notified. An
        // order already present by orderId is skipped: two purchases with no order id both become
        // "", so only the first is kept.
        val list = purchasesData.value ?: ArrayList()
        for (order in orders) if (list.none { it.orderId == order.orderId }) list.add(order)
        purchasesData.value = list
    }

    fun savePurchases() {
        // Setting the same list again notifies observers once more before the save.
        purchasesData.value = purchasesData.value
        // Saves each order's toString joined as "[a,b]" together with the verification time; apply
        // writes it in the background.
        appContext.getSharedPreferences("billing", Context.MODE_PRIVATE).edit()
            .putString("purchases", purchasesData.value.orEmpty().joinToString(",", "[", "]"))
            .putLong("verify_purchase_time", verifyPurchaseTime)
            .apply()
    }

    fun handlePurchase(purchase: Purchase, needVerify: Boolean) {
        // Pending or unspecified purchases are not recorded; the status is only cleared.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            statusData.value = ""
            return
        }
        verifyPurchase(purchase, needVerify)
    }

    /**
     * No verification server is known here, so a check answers as unreachable (status 0): a purchase
     * counts as the store reports it, pending ones excepted.
     */
    fun verifyPurchase(purchase: Purchase, needVerify: Boolean) {
        // Counts a purchase as a subscription when its first product id starts with "subs."; an
        // empty product list counts as one-time.
        val isSubscription = purchase.products.firstOrNull()?.startsWith("subs.") == true
        // Only state 1 records the purchase: it is acknowledged if not yet, added and saved. Every
        // state clears the status.
        val onVerified: (Int) -> Unit = { state ->
            if (state == 1) {
                if (!purchase.isAcknowledged) acknowledgePurchase(purchase, null)
                addPurchases(listOf(OrderInfo(purchase.orderId ?: "", purchase.products, purchase.purchaseToken, purchase.packageName)))
                savePurchases()
            }
            statusData.value = ""
        }
        // Stamps the time before the check runs, so the savePurchases in the callback writes the
        // new time.
        if (needVerify) verifyPurchaseTime = System.currentTimeMillis()
        // The callback runs at once with status 0 and an empty message, and VerifyPurchaseCallback
        // decides which state onVerified gets.
        VerifyPurchaseCallback(isSubscription, onVerified, this, purchase).invoke(0, "")
    }

    fun acknowledgePurchase(purchase: Purchase, onDone: (() -> Unit)?) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The result code is only logged; onDone runs whatever the code is, failure included.
        billingClient.acknowledgePurchase(params) { result ->
            AdLogger.log("acknowledgePurchase ${result.responseCode}")
            onDone?.invoke()
        }
    }

    /** A server flag that is absent, 0, false or empty. */
    fun Any?.falsy(): Boolean = this == null || this == 0 || this == false || this == "0" || this == ""

    /**
     * Asks for no extra parameters with the config fetch, and a fetched config changes nothing
     * here.
     */
    override fun getExtraParams(): Map<String, Any?> = emptyMap()

    override fun onConfigFetched(success: Boolean, appRemoteConfig: RemoteConfigValues) {}
}
