package app.shop

import android.app.Dialog
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.e_2
import androidx.fragment.app.o_2
import androidx.fragment.app.q_2
import androidx.lifecycle.e0
import androidx.lifecycle.f0_2
import app.binding2.ShopDialogBinding
import app.listeners.ProductsListener
import app.remoteconfig.RemoteConfigValues
import app.runnables.InputDialogBuilder
import app.social.FileUrlUtils
import app.social.Handlers
import app.social.openLink
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import m4.k_2
import m4.l_2
import platform.compat.HtmlUtils
import java.nio.charset.Charset

class ShopDialogFragment : q_2(), View.OnClickListener, f0_2<Int?> {
    val state: e0<Int> = e0(STATE_HIDDEN)
    lateinit var binding: ShopDialogBinding
    var stateObserver: o_2<Int>? = null

    /**
     * Both observers are removed before super.C(), so no callback reaches this fragment after it
     * goes.
     */
    override fun C() {
        state.j(this)
        val mainActivity = O() as MainActivity
        val shopVM = mainActivity.viewModel

        val statusViewObserver = stateObserver
        if (shopVM != null && statusViewObserver != null)
            shopVM.statusData.j(statusViewObserver)

        super.C()
    }

    override fun K(view: View) {}

    override fun X(): Int = R.style.ShopDialog

    override fun Y(): Dialog {
        binding = e_2.O(k(), R.layout.dialog_shop, null, false, null) as ShopDialogBinding
        val builder = InputDialogBuilder(Q(), R.style.ShopDialog)
        builder.setView(binding.d)

        val monthlyPlans = getMonthlyPlans()
        val yearlyPlans = getYearlyPlans()
        val removeAdsProduct =
            if (h() != null) {
                val shopVM = (O() as MainActivity).viewModel
                shopVM?.let { vm -> vm.productsData.d()?.get(vm.removeAdsSku) }?.a()
            } else
                null
        // All pricing text is filled in only when there is a monthly plan, a yearly plan and a
        // one-time product. If any is missing, the layout keeps its default texts and no terms
        // HTML is set.
        if (monthlyPlans.isNotEmpty() && yearlyPlans.isNotEmpty() && removeAdsProduct != null) {
            // A free-trial offer is the first yearly offer with a phase whose value in b is 0. The
            // same test picks the phase whose period gives the day count.
            val yearlyFreeTrialOffer = yearlyPlans.find { options ->
                (options.b.a as List<k_2>).any { it.b == 0L }
            }

            yearlyFreeTrialOffer?.let { options ->
                (options.b.a as List<k_2>).find { it.b == 0L }?.let { plan ->
                    binding.s.findViewById<TextView>(R.id.tv_shop_free_trial_days)
                        .setVisibility(View.VISIBLE)
                    // The period string has its first and last characters cut off and the rest
                    // read as a number, e.g. "P7D" gives 7. Anything non-numeric between them
                    // throws, and nothing here catches it.
                    binding.s.findViewById<TextView>(R.id.tv_shop_free_trial_days).text =
                        n().getString(R.string.shop_free_trial_days).format(
                            plan.c.substring(1, plan.c.length - 1)
                                .toInt()
                        )

                }
            }
            // Stays empty when no yearly phase has a price above 0, so "{{yearly_price}}" is
            // replaced by an empty string.
            var freeTrialPrice = ""
            // The yearly price shown is from the first yearly offer with any phase priced above 0.
            // The free-trial button at 242 buys that same offer, so keep both tests in step.
            val yearlyOffer = yearlyPlans.find { options ->
                (options.b.a as List<k_2>).any { it.b > 0L }
            }

            yearlyOffer?.let { options ->
                (options.b.a as List<k_2>).find { it.b > 0L }
                    ?.let { plan ->
                        binding.s.findViewById<TextView>(R.id.tv_shop_free_trial_price_yearly)
                            .setVisibility(View.VISIBLE)
                        binding.s.findViewById<TextView>(R.id.tv_shop_free_trial_price_yearly).text =
                            n().getString(R.string.shop_free_trial_price_yearly).format(
                                plan.a
                            )
                        binding.s.findViewById<TextView>(R.id.btn_start_free_trial).text =
                            n().getString(R.string.shop_btn_start_free_trial)
                        freeTrialPrice = plan.a
                    }
            }
            // INVISIBLE rather than GONE keeps the trial rows' space, so the card does not change
            // height. Without a trial, the button offers plain yearly payment.
            if (yearlyFreeTrialOffer == null) {
                binding.s.findViewById<TextView>(R.id.tv_shop_free_trial_days)
                    .setVisibility(View.INVISIBLE)
                binding.s.findViewById<TextView>(R.id.tv_shop_free_trial_price_yearly)
                    .setVisibility(View.INVISIBLE)
                binding.s.findViewById<TextView>(R.id.btn_start_free_trial).text =
                    n().getString(R.string.pay_yearly)
            }
            // Display takes the first monthly offer with a phase not labelled "free" (in any case)
            // and shows the price of its first phase. The purchase at 259 picks by a different
            // rule, so the two can be different offers.
            val monthlyOffer = monthlyPlans.find { offer ->
                (offer.b.a as List<k_2>).any {
                    it.a.lowercase() != "free"
                }
            }
            // Stays empty when no monthly offer qualifies, and the placeholder at 134 then becomes
            // empty.
            var monthlyPlanPrice = ""
            monthlyOffer?.let { offerDetails ->
                binding.p.findViewById<TextView>(R.id.tv_shop_item_price).text =
                    (offerDetails.b.a as List<k_2>).first().a
                monthlyPlanPrice =
                    (offerDetails.b.a as List<k_2>).first().a

            }
            binding.p.findViewById<TextView>(R.id.shop_item_pay_period)
                .setText(R.string.pay_monthly)
            // A null price is shown as an empty string and put into the terms the same way.
            val removeAdsProductPrice = removeAdsProduct.a ?: ""
            binding.q.findViewById<TextView>(R.id.tv_shop_item_price).text =
                removeAdsProductPrice
            binding.q.findViewById<TextView>(R.id.shop_item_pay_period)
                .setText(R.string.pay_one_time)

            try {
                var shopHtml = FileUrlUtils.readToString(
                    n().openRawResource(R.raw.term_of_iap),
                    Charset.forName("utf-8")
                )

                // Placeholders are replaced literally. A token missing from the raw file is simply
                // left out of the text.
                shopHtml = shopHtml.replace("{{monthly_price}}", monthlyPlanPrice)
                shopHtml = shopHtml.replace("{{yearly_price}}", freeTrialPrice)
                shopHtml = shopHtml.replace("{{one_time_price}}", removeAdsProductPrice)

                // The platform Html.fromHtml(String) is deprecated from API 24 (N), so newer
                // devices go through HtmlUtils.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    binding.y.text = HtmlUtils.fromHtml(shopHtml)
                else
                    binding.y.text = Html.fromHtml(shopHtml)
            } catch (e: Throwable) {
            }
        }

        binding.q.findViewById<ImageView>(R.id.icon)
            .setImageResource(R.drawable.ic_union)
        binding.q.findViewById<TextView>(R.id.tv_shop_item_header)
            .setText(R.string.most_flexible_header)

        binding.p.setOnClickListener(this)
        binding.q.setOnClickListener(this)
        binding.o.setOnClickListener(this)
        binding.s.findViewById<View>(R.id.btn_start_free_trial).setOnClickListener(this)

        binding.t.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_1)
        binding.u.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_2)
        binding.v.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_3)
        binding.w.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_4)

        binding.x.setOnClickListener(this)
        binding.z.setOnClickListener(this)

        // Alpha ranges from 0 to 255, so 80 is about 31% opacity for the card backgrounds and 150
        // about 59% for the icon backgrounds.
        binding.p.background.alpha = 80

        binding.q.background.alpha = 80
        binding.p.findViewById<View>(R.id.icon).background.alpha = 150
        binding.q.findViewById<View>(R.id.icon).background.alpha = 150

        // Observed with O() as the lifecycle owner, so updates stop with that owner as well as at
        // C().
        state.e(O(), this)

        val mainActivity = O() as MainActivity
        mainActivity.viewModel?.let {
            it.observePurchases(O(), ProductsListener(it, this, 4))

            // Kept in a field so C() can remove exactly this observer from statusData.
            stateObserver = o_2(this)
            it.statusData.e(O(), stateObserver!!)
        }

        return builder.create()
    }

    /**
     * An offer is kept if any of its phases has the period "P1M". An offer holding both "P1M" and
     * "P1Y" phases appears in both lists. The result is empty when h() or the view model or
     * product is null.
     */
    fun getMonthlyPlans(): ArrayList<l_2> {
        val monthlyPlans = ArrayList<l_2>()
        h()?.let {
            val mainActivity = O() as MainActivity
            val subscriptionProduct = mainActivity.viewModel?.getRemoveAdsProduct()
            subscriptionProduct?.let {
                it.h?.forEach { offer ->
                    val monthlyOffer = (offer.b.a as List<k_2>).any { subscription ->
                        subscription.c == "P1M"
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
     * Same rule as getMonthlyPlans with the period "P1Y".
     */
    fun getYearlyPlans(): ArrayList<l_2> {
        val yearlyPlans = ArrayList<l_2>()
        h()?.let {
            val mainActivity = O() as MainActivity
            val subscriptionProduct = mainActivity.viewModel?.getRemoveAdsProduct()
            subscriptionProduct?.let {
                it.h?.forEach { offer ->
                    val yearlyOffer = (offer.b.a as List<k_2>).any { subscription ->
                        subscription.c == "P1Y"
                    }
                    if (yearlyOffer) {
                        yearlyPlans.add(offer)
                    }
                }
            }
        }
        return yearlyPlans
    }

    override fun d(state1: Int?) {
        // Both branches only read the shop item buttons; nothing on them changes.
        if (state1 == null || state1 != STATE_HIDDEN) {
            binding.p
            binding.q
        } else {
            binding.p
            binding.q
        }
    }

    override fun onClick(view: View?) {
        // Clicks do nothing while h() is null, because O() is cast below.
        h() ?: return
        val mainActivity = O() as MainActivity

        if (view != null && R.id.btn_start_free_trial == view.id) {
            mainActivity.viewModel?.let { shopVM ->
                val removeAdsProduct = shopVM.getRemoveAdsProduct()
                val yearlyPlans = getYearlyPlans()
                if (yearlyPlans.isEmpty() || removeAdsProduct == null)
                    return
                val yearlyOffer =
                    yearlyPlans.find { offer ->
                        (offer.b.a as List<k_2>).any { it.b > 0L }
                    }
                yearlyOffer?.let {
                    shopVM.launchPurchaseFlow(mainActivity, removeAdsProduct, it)
                }
                return
            }
            return
        }
        if (binding.p == view) {
            mainActivity.viewModel?.let { shopVM ->
                val removeAdsProduct = shopVM.getRemoveAdsProduct()
                val monthlyPlans = getMonthlyPlans()
                if (monthlyPlans.isEmpty() || removeAdsProduct == null)
                    return
                // Only a monthly offer with exactly one phase is bought. If every monthly offer
                // has an intro phase, the click does nothing.
                val monthlyOffer = monthlyPlans.find { offer ->
                    (offer.b.a as List<k_2>).size == 1
                }
                monthlyOffer?.let {
                    shopVM.launchPurchaseFlow(mainActivity, removeAdsProduct, it)
                }
                return
            }
            return
        }
        // The one-time purchase starts only once products have loaded an entry for removeAdsSku.
        if (binding.q == view) {
            mainActivity.viewModel?.let { shopVM ->
                if (shopVM.productsData.d()?.get(shopVM.removeAdsSku) != null)
                    shopVM.launchRemoveAds(O())
            }
            return
        }
        if (binding.o == view) {
            W(false, false)
            return
        }
        // Both links open the same privacy URL from remote config.
        if (binding.x == view || binding.z == view) {
            Handlers.handler.openLink(O(),
                RemoteConfigValues.getString2("privacy_url"))
        }
    }

    companion object {
        const val STATE_HIDDEN = 0
    }
}
