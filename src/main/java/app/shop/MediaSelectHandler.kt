/*
 * Routes two-argument callbacks by kind. Kind 0 handles a row tap in DownloadQualitySheet: a
 * finished item opens in the player. Otherwise the handler checks the network, resets the daily
 * free-download count and compares it to the limit for non-pro users, then starts the download,
 * falls back to an interstitial when no rewarded ad is ready, or shows the reach-limit dialog. Any
 * other kind serves a rename dialog. The daily count and its start time are shared through
 * DownloadAnalytics and saved with AdsConfig, and the day reset must run before the limit check.
 */
package app.shop

import analytics.AppsFlyerTracker
import analytics2.DownloadAnalytics
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.home.HomeFragment
import app.media.MediaInfo
import app.remoteconfig.RemoteConfigValues
import app.social.NetworkUtils
import best.getitdone.ads.AdsManager
import com.all.social.video.downloader.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.video.downloader.activity.MainActivity
import config.AdsConfig
import db.ServiceLocator
import java.util.TimeZone

/**
 * Fields and arguments are untyped and cast per kind, so pairing a kind with the wrong fragment or
 * argument types throws ClassCastException.
 */
class MediaSelectHandler(
    val fragment: Any,
    val extra: Any,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override operator fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                (o1 as Number).toInt()
                val mediaInfo = o2 as MediaInfo
                if (mediaInfo.isCompleted()) {
                    val self = fragment as DownloadQualitySheet
                    self.dismiss()
                    val context = self.requireContext()
                    ServiceLocator.openPlayer(context, mediaInfo, mediaInfo.localUri)
                } else {
                    val selfx = fragment as DownloadQualitySheet
                    // A sheet that is already detached from its activity ignores the tap.
                    if (selfx.context == null || selfx.activity == null) return
                    if (selfx.showTutorial) {
                        try {
                            Firebase.analytics.logEvent("start_tut_download", null)
                        } catch (e: Throwable) {
                        }
                        AppsFlyerTracker.logEvent2("start_tut_download", null)
                        try {
                            val fragment1 =
                                selfx.parentFragmentManager.findFragmentByTag("FragmentHome")
                            // On the tutorial path the home screen's ad layout is hidden, and any
                            // failure there is swallowed so the download flow goes on.
                            if (fragment1 is HomeFragment) {
                                fragment1.binding.adLayout.visibility = View.GONE
                            }
                        } catch (e: Throwable) {
                        }
                    }
                    val context = selfx.requireContext()
                    val isConnected = NetworkUtils.isNetworkAvailable(context)
                    if (isConnected) {
                        if (selfx.activity != null) {
                            val billingManager =
                                (selfx.requireActivity() as MainActivity).viewModel
                            var reachedLimit = false
                            // A null billing view model or a pro purchase leaves reachedLimit
                            // false, so those users download without a limit.
                            if (billingManager != null && !billingManager.isProPurchased()) {
                                // Reset the daily download counter once a new local day has started
                                val rawOffset = TimeZone.getDefault().rawOffset.toLong()
                                val lastDownloadTime = DownloadAnalytics.downloadStartTime
                                val millisPerDay = 86400000L
                                // Days are counted from the epoch in local standard time. With a
                                // +1 h offset, a last start at 23:30 and a tap at 00:10 give day
                                // numbers one apart, so the count is reset.
                                val today = ((System.currentTimeMillis() + rawOffset) / millisPerDay).toInt()
                                val lastDay = ((lastDownloadTime + rawOffset) / millisPerDay).toInt()
                                if (today - lastDay > 0) {
                                    // lastDownloadTime serves as the day's download count: it is
                                    // zeroed and saved under daily_download_count, and the new
                                    // start time is saved under daily_download_time.
                                    DownloadAnalytics.lastDownloadTime = 0L
                                    DownloadAnalytics.downloadStartTime = System.currentTimeMillis()
                                    AdsConfig.putLong("daily_download_count", DownloadAnalytics.lastDownloadTime)
                                    AdsConfig.putLong("daily_download_time", DownloadAnalytics.downloadStartTime)
                                }
                                val freeDailyDownload =
                                    RemoteConfigValues.getLong("free_daily_download")
                                // With free_daily_download set to 3, a count of 3 blocks the free
                                // path and a count of 2 still downloads.
                                reachedLimit = freeDailyDownload <= DownloadAnalytics.lastDownloadTime
                            }
                            if (!reachedLimit) {
                                if (selfx.context != null && selfx.activity != null) {
                                    val mA = selfx.requireActivity() as MainActivity
                                    mA.startDownload(
                                        mediaInfo, true
                                    )
                                }
                                // Returning here keeps an allowed download out of the limit
                                // handling below.
                                return
                            }
                        }
                        if (selfx.activity != null) {
                            // When no rewarded ad of either type is ready, the download still
                            // starts and an interstitial is shown with NoOpCallback as its
                            // callback.
                            if (!AdsManager.manager.isRewardedReady() &&
                                !AdsManager.manager.isRewardedInterstitialReady()
                            ) {
                                val bundle = Bundle()
                                bundle.putString("placement", "reach_daily_limit")
                                try {
                                    Firebase.analytics.logEvent("no_rewarded_available", bundle)
                                } catch (e: Throwable) {
                                }
                                if (selfx.activity is MainActivity) {
                                    val mA1 = selfx.requireActivity() as MainActivity
                                    mA1.startDownload(mediaInfo, false)
                                    AdsManager.showInterstitial(mA1, "reach_daily_limit", NoOpCallback)
                                }
                                return
                            }
                            // When a rewarded ad is ready, the limit dialog takes over for this
                            // media item.
                            ReachLimitDialogFragment(mediaInfo).show(
                                selfx.requireActivity().supportFragmentManager,
                                "PopupReachLimitDailyDownload"
                            )
                        }
                    } else {
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle(R.string.no_internet_title)
                        builder.setMessage(context.getString(R.string.no_internet_msg))
                        builder.setPositiveButton(R.string.ok_button_label) { _, _ -> }
                            .setCancelable(true)
                            .create()
                            .show()
                        // Offline, no download starts; the dialog only offers OK, and the failure
                        // is logged as error_no_network.
                        AdsConfig.logScreenView("NoInternetConnectionDialog")
                        DownloadAnalytics.logDownloadEvent(
                            "download_link_failed",
                            mediaInfo.key,
                            mediaInfo.source,
                            "error_no_network"
                        )
                    }
                }
            }

            else -> {
                // A non-null MediaInfo means confirm: the AlertDialog in fragment is dismissed and
                // onConfirm gets the current name. A null MediaInfo means a text change, which is
                // stored in nameLiveData.
                val mediaInfo = o1 as MediaInfo?
                val text = o2 as String?
                if (mediaInfo != null) {
                    (fragment as AlertDialog).dismiss()
                    (extra as RenameDialogFragment).onConfirm?.invoke(extra.nameLiveData.value)
                } else {
                    (extra as RenameDialogFragment).nameLiveData.value = text
                }
            }
        }
    }
}
