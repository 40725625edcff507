/*
 * Builds a purchase dialog that shows a monthly subscription price, a one-time remove-ads price
 * and a yearly offer with an optional free trial, all read from the host MainActivity's view
 * model. onCreateDialog inflates the binding, fills the prices, puts them into an HTML terms
 * template from a raw resource, and registers this fragment as the click listener and the state
 * observer. onClick then maps each view to a purchase flow, to dismiss(), or to opening a
 * remote-config URL. getMonthlyPlans and getYearlyPlans filter offers by billing period for both
 * display and purchase. onCreateDialog must run before onClick or onChanged, since both read
 * binding.
 */
package app.shop

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.o_2
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding2.ShopDialogBinding
import app.listeners.ProductsListener
import app.remoteconfig.RemoteConfigValues
import androidx.appcompat.app.AlertDialog.Builder as InputDialogBuilder
import app.social.FileUrlUtils
import app.social.Handlers
import app.social.openLink
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import com.android.billingclient.api.ProductDetails.PricingPhase as k_2
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as l_2
import platform.compat.HtmlUtils
import java.nio.charset.Charset

/**
 * The fragment is its own click listener for every button and its own observer of the Int state.
 */
class ShopDialogFragment : DialogFragment(), View.OnClickListener, Observer<Int?> {
    /**
     * Starts at STATE_HIDDEN, and this fragment observes it from onCreateDialog until
     * onDestroyView.
     */
    val state: MutableLiveData<Int> = MutableLiveData(STATE_HIDDEN)
    /**
     * Assigned in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShopDialogBinding
    /**
     * Stays null when the view model is null in onCreateDialog, and then onDestroyView skips
     * removing it.
     */
    var stateObserver: o_2<String>? = null

    /**
     * Both observers are removed before super.onDestroyView(), so no callback reaches this fragment after it
     * goes.
     */
    override fun onDestroyView() {
        state.removeObserver(this)
        // requireActivity() throws when the fragment is detached, and the cast throws if the host
        // is not a MainActivity.
        val mainActivity = requireActivity() as MainActivity
        val shopVM = mainActivity.viewModel

        // Copied to a local so the null check smart-casts the mutable field.
        val statusViewObserver = stateObserver
        if (shopVM != null && statusViewObserver != null)
            shopVM.statusData.removeObserver(statusViewObserver)

        super.onDestroyView()
    }

    fun K(view: View) {}

    override fun getTheme(): Int = R.style.ShopDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because setView attaches the root to the dialog.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_shop, null, false)
        val builder = InputDialogBuilder(requireContext(), R.style.ShopDialog)
        builder.setView(binding.root)

        val monthlyPlans = getMonthlyPlans()
        val yearlyPlans = getYearlyPlans()
        // This is the one-time offer of the product stored under removeAdsSku. It is null when
        // there is no activity, view model, product data or one-time offer.
        val removeAdsProduct =
            if (activity != null) {
                val shopVM = (requireActivity() as MainActivity).viewModel
                shopVM?.let { vm -> vm.productsData.value?.get(vm.removeAdsSku) }?.oneTimePurchaseOfferDetails
            } else
                null
        // All prices are filled only when all three sources exist; otherwise the views keep their
        // layout defaults, while the icons, headers and listeners below are still set.
        if (monthlyPlans.isNotEmpty() && yearlyPlans.isNotEmpty() && removeAdsProduct != null) {
            // The first yearly offer with any zero-priced phase counts as the trial offer.
            val yearlyFreeTrialOffer = yearlyPlans.find { options ->
                options.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
            }

            yearlyFreeTrialOffer?.let { options ->
                options.pricingPhases.pricingPhaseList.find { it.priceAmountMicros == 0L }?.let { plan ->
                    binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.tv_shop_free_trial_days)
                        .setVisibility(View.VISIBLE)
                    // The digits between the first and last characters of the period become the
                    // day count; for example "P7D" gives substring(1, 2) = "7", so 7 is formatted
                    // into the string. toInt() throws on anything other than digits there.
                    binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.tv_shop_free_trial_days).text =
                        resources.getString(R.string.shop_free_trial_days).format(
                            plan.billingPeriod.substring(1, plan.billingPeriod.length - 1)
                                .toInt()
                        )

                }
            }
            // Stays "" unless a paid yearly phase is found, and fills {{yearly_price}} in the
            // terms.
            var freeTrialPrice = ""
            // An offer with phases [free, paid] matches both this search and the trial search. The
            // first paid phase of the matched offer supplies the shown price.
            val yearlyOffer = yearlyPlans.find { options ->
                options.pricingPhases.pricingPhaseList.any { it.priceAmountMicros > 0L }
            }

            yearlyOffer?.let { options ->
                options.pricingPhases.pricingPhaseList.find { it.priceAmountMicros > 0L }
                    ?.let { plan ->
                        binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.tv_shop_free_trial_price_yearly)
                            .setVisibility(View.VISIBLE)
                        binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.tv_shop_free_trial_price_yearly).text =
                            resources.getString(R.string.shop_free_trial_price_yearly).format(
                                plan.formattedPrice
                            )
                        binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.btn_start_free_trial).text =
                            resources.getString(R.string.shop_btn_start_free_trial)
                        freeTrialPrice = plan.formattedPrice
                    }
            }
            // Runs after the paid block, so without a trial offer it overrides that block's
            // visibility and button text. INVISIBLE keeps the labels' space in the layout.
            if (yearlyFreeTrialOffer == null) {
                binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.tv_shop_free_trial_days)
                    .setVisibility(View.INVISIBLE)
                binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.tv_shop_free_trial_price_yearly)
                    .setVisibility(View.INVISIBLE)
                binding.layoutShopFreeTrial.requireViewById<TextView>(R.id.btn_start_free_trial).text =
                    resources.getString(R.string.pay_yearly)
            }
            // The offer is matched on any phase not priced "free" in any case, but the price shown
            // below is taken from its first phase.
            val monthlyOffer = monthlyPlans.find { offer ->
                offer.pricingPhases.pricingPhaseList.any {
                    it.formattedPrice.lowercase() != "free"
                }
            }
            // Stays "" when no monthly offer matches, so {{monthly_price}} is replaced with
            // nothing.
            var monthlyPlanPrice = ""
            monthlyOffer?.let { offerDetails ->
                binding.btnShopItem1.requireViewById<TextView>(R.id.tv_shop_item_price).text =
                    offerDetails.pricingPhases.pricingPhaseList.first().formattedPrice
                monthlyPlanPrice =
                    offerDetails.pricingPhases.pricingPhaseList.first().formattedPrice

            }
            binding.btnShopItem1.requireViewById<TextView>(R.id.shop_item_pay_period)
                .setText(R.string.pay_monthly)
            // A null formattedPrice falls back to "".
            val removeAdsProductPrice = removeAdsProduct.formattedPrice ?: ""
            binding.btnShopItem2.requireViewById<TextView>(R.id.tv_shop_item_price).text =
                removeAdsProductPrice
            binding.btnShopItem2.requireViewById<TextView>(R.id.shop_item_pay_period)
                .setText(R.string.pay_one_time)

            // The template is read as UTF-8. A failure in reading, replacing or parsing is caught,
            // which leaves tvTermOfIap with its layout text.
            try {
                var shopHtml = FileUrlUtils.readToString(
                    resources.openRawResource(R.raw.term_of_iap),
                    Charset.forName("utf-8")
                )

                // String.replace swaps every occurrence of each placeholder.
                shopHtml = shopHtml.replace("{{monthly_price}}", monthlyPlanPrice)
                shopHtml = shopHtml.replace("{{yearly_price}}", freeTrialPrice)
                shopHtml = shopHtml.replace("{{one_time_price}}", removeAdsProductPrice)

                // API 24 and above goes through HtmlUtils.fromHtml; older versions use the
                // one-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    binding.tvTermOfIap.text = HtmlUtils.fromHtml(shopHtml)
                else
                    binding.tvTermOfIap.text = Html.fromHtml(shopHtml)
            } catch (e: Throwable) {
            }
        }

        // These and the following view setups run whether or not product data was available.
        binding.btnShopItem2.requireViewById<ImageView>(R.id.icon)
            .setImageResource(R.drawable.ic_union)
        binding.btnShopItem2.requireViewById<TextView>(R.id.tv_shop_item_header)
            .setText(R.string.most_flexible_header)

        binding.btnShopItem1.setOnClickListener(this)
        binding.btnShopItem2.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.layoutShopFreeTrial.requireViewById<View>(R.id.btn_start_free_trial).setOnClickListener(this)

        binding.shopFeature1.requireViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_1)
        binding.shopFeature2.requireViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_2)
        binding.shopFeature3.requireViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_3)
        binding.shopFeature4.requireViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_4)

        binding.tvPrivacyPolicy.setOnClickListener(this)
        binding.tvTermsAndConditions.setOnClickListener(this)

        // Drawable alpha runs from 0 to 255, so 80 is about 31% opacity and 150 about 59%.
        binding.btnShopItem1.background.alpha = 80

        binding.btnShopItem2.background.alpha = 80
        binding.btnShopItem1.requireViewById<View>(R.id.icon).background.alpha = 150
        binding.btnShopItem2.requireViewById<View>(R.id.icon).background.alpha = 150

        // Observed with the activity as the lifecycle owner, so updates stop with that owner as well as
        // at onDestroyView().
        state.observe(requireActivity(), this)

        val mainActivity = requireActivity() as MainActivity
        mainActivity.viewModel?.let {
            // The purchase observer and the status observer below are registered only when the
            // view model exists.
            it.observePurchases(requireActivity(), ProductsListener(it, this, 4))

            // Kept in a field so onDestroyView() can remove exactly this observer from statusData.
            stateObserver = o_2(this)
            it.statusData.observe(requireActivity(), stateObserver!!)
        }

        // The dialog's content is binding.root, set on the builder above.
        return builder.create()
    }

    /**
     * An offer is kept if any of its phases has the period "P1M". An offer holding both "P1M" and
     * "P1Y" phases appears in both lists. The result is empty when there is no activity, or the view model or
     * product is null.
     */
    fun getMonthlyPlans(): ArrayList<l_2> {
        val monthlyPlans = ArrayList<l_2>()
        activity?.let {
            val mainActivity = requireActivity() as MainActivity
            val subscriptionProduct = mainActivity.viewModel?.getRemoveAdsProduct()
            subscriptionProduct?.let {
                it.subscriptionOfferDetails?.forEach { offer ->
                    val monthlyOffer = offer.pricingPhases.pricingPhaseList.any { subscription ->
                        subscription.billingPeriod == "P1M"
                    }
                    if (monthlyOffer) {
                        monthlyPlans.add(offer)
                    }
                }
            }
        }
        return monthlyPlans
    }

    /**
     * Same filter as getMonthlyPlans but for "P1Y" phases, with the same empty-list cases.
     */
    fun getYearlyPlans(): ArrayList<l_2> {
        val yearlyPlans = ArrayList<l_2>()
        activity?.let {
            val mainActivity = requireActivity() as MainActivity
            val subscriptionProduct = mainActivity.viewModel?.getRemoveAdsProduct()
            subscriptionProduct?.let {
                it.subscriptionOfferDetails?.forEach { offer ->
                    val yearlyOffer = offer.pricingPhases.pricingPhaseList.any { subscription ->
                        subscription.billingPeriod == "P1Y"
                    }
                    if (yearlyOffer) {
                        yearlyPlans.add(offer)
                    }
                }
            }
        }
        return yearlyPlans
    }

    override fun onChanged(state1: Int?) {
        // Both branches only read the shop item buttons; nothing on them changes.
        if (state1 == null || state1 != STATE_HIDDEN) {
            binding.btnShopItem1
            binding.btnShopItem2
        } else {
            binding.btnShopItem1
            binding.btnShopItem2
        }
    }

    override fun onClick(view: View?) {
        // Clicks do nothing while there is no activity, because it is cast below.
        activity ?: return
        val mainActivity = requireActivity() as MainActivity

        // The trial button buys the first yearly offer with a paid phase, the same offer whose
        // price the dialog shows. Every path returns here, so later view checks never run for this
        // button.
        if (view != null && R.id.btn_start_free_trial == view.id) {
            mainActivity.viewModel?.let { shopVM ->
                val removeAdsProduct = shopVM.getRemoveAdsProduct()
                val yearlyPlans = getYearlyPlans()
                if (yearlyPlans.isEmpty() || removeAdsProduct == null)
                    return
                val yearlyOffer =
                    yearlyPlans.find { offer ->
                        offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros > 0L }
                    }
                yearlyOffer?.let {
                    shopVM.launchPurchaseFlow(mainActivity, removeAdsProduct, it)
                }
                return
            }
            return
        }
        if (binding.btnShopItem1 == view) {
            mainActivity.viewModel?.let { shopVM ->
                val removeAdsProduct = shopVM.getRemoveAdsProduct()
                val monthlyPlans = getMonthlyPlans()
                if (monthlyPlans.isEmpty() || removeAdsProduct == null)
                    return
                // Purchase picks the first monthly offer with exactly one phase, which is a
                // different rule from the display search. If none has one phase, the click does
                // nothing.
                val monthlyOffer = monthlyPlans.find { offer ->
                    offer.pricingPhases.pricingPhaseList.size == 1
                }
                monthlyOffer?.let {
                    shopVM.launchPurchaseFlow(mainActivity, removeAdsProduct, it)
                }
                return
            }
            return
        }
        if (binding.btnShopItem2 == view) {
            mainActivity.viewModel?.let { shopVM ->
                if (shopVM.productsData.value?.get(shopVM.removeAdsSku) != null)
                    shopVM.launchPurchaseFlow(requireActivity())
            }
            return
        }
        if (binding.btnClose == view) {
            dismiss()
            return
        }
        // Both the privacy and terms links open the URL stored under the "privacy_url"
        // remote-config key.
        if (binding.tvPrivacyPolicy == view || binding.tvTermsAndConditions == view) {
            Handlers.handler.openLink(requireActivity(),
                RemoteConfigValues.getString2("privacy_url"))
        }
    }

    companion object {
        /**
         * This is the initial value of state and the value onChanged compares against.
         */
        const val STATE_HIDDEN = 0
    }
}
