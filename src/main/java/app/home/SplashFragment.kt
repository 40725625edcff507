/*
 * Shows the splash or first-open loading screen, logs entry and exit analytics, and then hands
 * over to the next screen of MainActivity. onCreateView registers a kind 0 AdObserver, which sets
 * languageLoaded, and starts a SplashTimeoutRunnable on the main looper that polls every
 * pollInterval ms until an exit condition holds and then calls leaveSplash. exitHandled makes that
 * exit happen at most once, and the next screen depends on isFirstOpen and remote-config flags.
 */
package app.home

import androidx.lifecycle.Observer
import analytics.AppsFlyerTracker
import app.analytics.getAnalytics
import app.binding2.SingleTextBinding
import app.remoteconfig.RemoteConfigValues
import best.getitdone.ads.AdsManager
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import download.AdConfig
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicBoolean
import config.AdsConfig

class SplashFragment : Fragment() {

    lateinit var binding: SingleTextBinding
    /**
     * Polling period of SplashTimeoutRunnable, also the divisor that turns the timeout into a tick
     * count.
     */
    val pollInterval = 20 // ms
    val exitHandled = AtomicBoolean(false)
    val languageLoaded = AtomicBoolean(false)

    companion object {
        fun leaveSplash(f: SplashFragment) {
            // getAndSet lets only the first caller navigate; the flag is set before the activity
            // check, so a call made while detached also uses up the exit.
            if (f.exitHandled.getAndSet(true)) return
            val host = f.activity ?: return
            val host1 = host as MainActivity

            if (f.isFirstOpen()) {
                try {
                    getAnalytics().logEvent("exit_loading_screen", null)
                } catch (ignored: Throwable) {
                }
                AppsFlyerTracker.logEvent2("exit_loading_screen", null)

                // First open routes by remote config in this order: language selection, then
                // tutorial, then home with an empty URL; the first true flag wins.
                when {
                    RemoteConfigValues.getBoolean("show_select_language_at_first_open") -> {
                        host1.showLanguageSelection(false, true)
                    }

                    RemoteConfigValues.getBoolean("show_tut_at_first_open") -> {
                        // The tutorial gets 10000 as its first argument only when AdsManager
                        // reports ready; otherwise its default applies.
                        if (AdsManager.isReady()) {
                            host1.showTutorial(10000, true)
                        } else {
                            host1.showTutorial(isFirstOpen = true)
                        }
                    }

                    else -> {
                        host1.showHomeFragment("", true, true)
                    }
                }
                return
            }

            if (AdsManager.isReady()) {
                try {
                    getAnalytics().logEvent("exit_splash_with_inters", null)
                } catch (ignored: Throwable) {
                }
                AppsFlyerTracker.logEvent2("exit_splash_with_inters", null)
            } else {
                try {
                    getAnalytics().logEvent("exit_splash_without_inters", null)
                } catch (ignored: Throwable) {
                }
                AppsFlyerTracker.logEvent2("exit_splash_without_inters", null)
            }

            // A downloadUrl argument is forwarded to home; without arguments or that key the URL
            // is empty.
            val downloadUrl = if (f.arguments != null)
                f.requireArguments().getString("downloadUrl", "")
            else
                ""

            host1.showHomeFragment(downloadUrl, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (isFirstOpen()) {
            AdsConfig.logScreenView("FirstLoadingScreenView")
            AdsConfig.logEvent(null, "enter_loading_screen")
            AppsFlyerTracker.logEvent2("enter_loading_screen", null)
        } else {
            AdsConfig.logScreenView("SplashScreenView")
            AdsConfig.logEvent(null, "enter_splash_screen")
            AppsFlyerTracker.logEvent2("enter_splash_screen", null)
        }

        binding = SingleTextBinding.inflate(
            inflater,
            container,
            false
        )

        if (!isFirstOpen()) {
            binding.text.setText(R.string.loading_progress_text)
        }

        AdsManager.observeViewModelLifecycle(
            viewLifecycleOwner,
            AdObserver(0, this) as Observer<HashMap<String, Any?>>
        )

        val handler = Handler(Looper.getMainLooper())
        // Default timeout is 10 s; with the 20 ms poll that is 500 ticks before the splash is left
        // regardless of ads.
        val timeout = if (arguments != null)
            requireArguments().getLong("timeOutInMillis", 10_000L)
        else
            10_000L

        val task = SplashTimeoutRunnable(this, handler, timeout)
        handler.postDelayed(task, pollInterval.toLong())

        return binding.root
    }

    override fun onStart() {
        // Native ads for the home and download_history screens are requested while the splash is
        // showing, each with its screen's ad unit from AdConfig.
        AdsManager.showNativeAd(
            requireContext(),
            AdConfig.adUnitsByScreen["home"],
            "home"
        )
        AdsManager.showNativeAd(
            requireContext(),
            AdConfig.adUnitsByScreen["download_history"],
            "download_history"
        )
        super.onStart()
    }

    fun isFirstOpen(): Boolean {
        // Without arguments, or without the key, this is false, so the plain splash path is taken.
        val args = arguments ?: return false
        return args.getBoolean("isFirstOpen")
    }
}
