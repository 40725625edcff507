/*
 * Lets the user pick the app language from seven fixed codes, starting from the saved choice.
 * onCreateView logs entry analytics on a first open, fills the list with a LanguageAdapter,
 * registers ad observers and requests the native ad for the select_language placement.
 * onDestroyView hides that placement again.
 */
package app.home

import androidx.lifecycle.Observer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.getAnalytics
import app.binding2.ListBinding
import config.AdsConfig
import app.ui.list.LanguageAdapter
import best.getitdone.ads.AdsManager
import download.AdConfig
import lang.Language
import android.os.Bundle
import prefs.AppPreferences as Prefs
import analytics.AppsFlyerTracker
import java.util.Locale

class SelectLanguageFragment : Fragment() {

    lateinit var binding: ListBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A first open is assumed when there are no arguments or the flag is missing, so analytics
        // are logged by default.
        val isFirstOpen = if (this.arguments == null) { true } else {
            requireArguments().getBoolean("isFirstOpen", true)
        }
        if (isFirstOpen) {
            // Any Throwable from the first analytics call is swallowed so that logging cannot stop
            // the screen from opening; the second tracker call below is not guarded this way.
            try {
                getAnalytics().logEvent("enter_language_screen", null)
            } catch (unused: Throwable) { }
            AppsFlyerTracker.logEvent2("enter_language_screen", null)
        }

        AdsConfig.logScreenView("SelectLanguageScreenView")

        binding = ListBinding.inflate(inflater, container, false)

        val items = listOf(
            Language("en"),
            Language("hi"),
            Language("de"),
            Language("pt"),
            Language("es"),
            Language("fr"),
            Language("ja")
        )
        val languageCode = Prefs.getPreferences(requireContext()).getString("pref_language_code", "")
        // A null or empty saved code falls back to the device language: with nothing saved and a
        // de-DE locale, "de" is passed to the adapter.
        val currentLangCode = if (languageCode.isNullOrEmpty()) Locale.getDefault().language else languageCode
        binding.list.adapter = LanguageAdapter(currentLangCode, items)

        val mAdsManager = AdsManager.instance
        // The cast only narrows the observer's declared type; tag 2 selects this observer's
        // behaviour.
        mAdsManager.observeViewModelLifecycle(
            viewLifecycleOwner,
            AdObserver(2, this) as Observer<HashMap<String, Any?>>
        )

        binding.icon.setOnClickListener(com.applovin.impl.a.a.c_2(this, 8))

        val mAdsManager2 = AdsManager.instance
        val context = requireContext()
        mAdsManager2.showNativeAd(context, AdConfig.adUnitsByScreen["select_language"], "select_language")
        mAdsManager2.observeActivityLifecycle(
            viewLifecycleOwner,
            LanguageAdsObserver()
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Hides the select_language placement requested in onCreateView before the view is torn
        // down.
        AdsManager.instance.hideAdPlacement("select_language")
        super.onDestroyView()
    }
}
