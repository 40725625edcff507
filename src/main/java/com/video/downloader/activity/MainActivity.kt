/*
 * MainActivity hosts one fragment container and moves between the splash, language, tutorial,
 * home, history and settings screens. It keeps its own list of screen tags in backStack, and
 * onBackPressed reads that list to decide which screen to rebuild or whether to leave. onCreate
 * sets theme, night mode and locale from preferences, registers remote-config observers and merges
 * their defaults, and starts consent, ads and billing. It then picks the first screen from the
 * saved language code and the stored previous version code. onPause schedules an exact alarm to
 * KillAppReceiver, and onResume cancels it, so the alarm is cleared each time the activity comes
 * back.
 */
package com.video.downloader.activity

import app.analytics.getAnalytics
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.remoteconfig.RemoteConfigListener as RemoteConfigObserver
import app.remoteconfig.RemoteConfigValues as Utils

import best.getitdone.ads.AdsManager

import app.home.DownloadedHistoryFragment as FragmentDownloadedHistory
import app.home.HomeFragment as FragmentHome
import app.home.SplashFragment as FragmentLoading
import app.home.SelectLanguageFragment as FragmentSelectLanguage
import app.home.SettingsFragment as FragmentSettings
import app.home.TutorialFragment as FragmentTutorial

import com.all.social.video.downloader.R
import com.android.billingclient.api.BillingClient
import logging.AppLogger
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.video.downloader.work.KillAppReceiver

import ads.consent.ConsentManager

import db.ServiceLocator as ComponentHolder

import app.billing.BillingSetupListener
import app.billing.MainViewModel

import app.rating.RateAppDialogFragment
import app.rating.ReviewHelper as RatingHelper

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import app.shop.DownloadQualitySheet as BottomSheetDownload
import app.shop.DownloadConfirmDialog as DialogDownloadWithCellular
import app.shop.ShopDialogFragment as DialogShop
import app.shop.QuitAppFragment as PopupConfirmQuit

import download.MediaDownloadManager as DownloadManager

import org.json.JSONObject

import pf.CallbackBelowVersion30

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigProvider

import analytics2.DownloadAnalytics as FirebaseAnalyticsHelper

import app.media.MediaInfo

import app.binding2.FrameContainerBinding as ActivityMainBinding

import vf.ConfigObserverRegistry

import y3.ActivityCallbacks

import prefs.AppPreferences as PrefUtils

import config.AdsConfig as Pref

class MainActivity : AppCompatActivity(), ActivityCallbacks {
    /**
     * Created in onCreate and null before then; it is also registered as a remote-config observer,
     * which is why it must exist before the listener list is built.
     */
    var viewModel: MainViewModel? = null
    /**
     * Set in onCreate after the first screen is chosen. Its reviewInfo is filled asynchronously by
     * requestReviewFlow, so the rating prompt in onBackPressed stays off until that call succeeds.
     */
    var ratingHelper: RatingHelper? = null

    /**
     * Holds the media passed to openShop while the shop dialog or purchase flow runs.
     */
    var pendingMedia: MediaInfo? = null
    var container: ViewGroup? = null
    /**
     * Screen tags in push order, for example Home then Settings gives ["FragmentHome",
     * "FragmentSettings"]. Transactions use replace without addToBackStack, so this list is the
     * only navigation history, and it is not saved across recreation.
     */
    val backStack = ArrayList<String>()

    init {
        System.currentTimeMillis()
    }

    /**
     * Does nothing once the activity is destroyed or finishing. When isNetworkAllowed returns
     * true, the enqueue is handed to a confirmation dialog with a CallbackBelowVersion30 built
     * from the same repository, media and flag; otherwise the download is enqueued at once.
     */
    fun startDownload(mediaInfo: MediaInfo, hasPremium: Boolean) {
        if(!isDestroyed && !isFinishing) {
            val downloadManager = ComponentHolder.getApplication().repository
            if (DownloadManager.isNetworkAllowed(baseContext)) {
                val d = DialogDownloadWithCellular(mediaInfo
                    , CallbackBelowVersion30(downloadManager, mediaInfo, this, hasPremium))
                d.show(supportFragmentManager, "DialogDownloadWithCellular")
            } else {
                downloadManager.startDownload(mediaInfo, false)
                if (hasPremium) {
                    AdsManager.showInterstitial(this, "enqueue_download", null)
                }
            }
            // Logged in both branches, so the start event is recorded before the user answers the
            // confirmation dialog.
            FirebaseAnalyticsHelper.logDownloadResult(
                "download_link_start",
                mediaInfo.key,
                mediaInfo.type,
                null
            )
            // Prefix increment, so the new value is stored: a counter at 4 becomes 5 and 5 is
            // written under daily_download_count.
            val count = ++FirebaseAnalyticsHelper.lastDownloadTime
            Pref.preferences.edit().putLong("daily_download_count", count).apply()

            // Closes the quality sheet if it is still shown, found by its tag.
            val fragment = supportFragmentManager.findFragmentByTag("BottomSheetDownload")
            if (fragment is BottomSheetDownload) {
                fragment.closeSheet()
            }

        }
    }

    /**
     * The tag is pushed only when navigate runs, so with an interstitial the push and the replace
     * wait for AdsManager to call back. An ad is requested only when showInterstitial is true and
     * the target is Home or show_inters_second_screen is on; for example, settings with the flag
     * off navigates at once.
     */
    fun showFragment(fragment: Fragment, tag: String, showInterstitial: Boolean) {
        val navigate: () -> Unit = {
            backStack.add(tag)
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit()
        }
        val shouldShowInterstitial = showInterstitial
                && (fragment is FragmentHome
                || Utils.getBoolean("show_inters_second_screen")
                )
        if(shouldShowInterstitial) {
            // Navigation happens only when AdsManager invokes the navigate callback passed here.
            runOnUiThread {
                AdsManager.showInterstitial(this, tag, navigate)
            }
        } else {
            navigate()
        }
    }

    /**
     * Defaults give no link and allow ads; the two argument keys are what the home fragment reads.
     */
    fun showHomeFragment(
        downloadUrl: String = "",
        showAds: Boolean = true,
        isFirstOpen: Boolean = false
    ) {
        val f = FragmentHome()
        val args = Bundle().apply {
            putBoolean("isFirstOpenHome", isFirstOpen)
            putString("downloadUrl", downloadUrl)
        }
        f.arguments = args
        showFragment(f, "FragmentHome", showAds)
    }

    /**
     * Clearing makes the splash the sole entry, and onBackPressed ignores back while
     * FragmentLoading is on top. It never requests an interstitial.
     */
    fun showLoadingFragment(
        downloadUrl: String,
        timeoutMillis: Long,
        isFirstOpen: Boolean
    ) {
        backStack.clear()
        val f = FragmentLoading()
        val args = Bundle().apply {
            putBoolean("isFirstOpen", isFirstOpen)
            putLong("timeOutInMillis", timeoutMillis)
            putString("downloadUrl", downloadUrl)
        }
        f.arguments = args
        showFragment(f, "FragmentLoading", false)
    }

    fun showLanguageSelection(showAds: Boolean, isFirstOpen: Boolean) {
        // On first open the language screen becomes the only entry, which onBackPressed treats as
        // a screen back cannot leave.
        if(isFirstOpen) backStack.clear()
        val f = FragmentSelectLanguage()
        val args = Bundle().apply { putBoolean("isFirstOpen", isFirstOpen) }
        f.arguments = args
        showFragment(f, "SelectLanguageFragment", showAds)
    }

    /**
     * Always asks for an interstitial; since the tutorial is not Home, one is shown only when
     * show_inters_second_screen is on.
     */
    fun showTutorial(timeCheckShowInters : Long = 0, isFirstOpen: Boolean = false){
        val f = FragmentTutorial()
        val args = Bundle().apply { putBoolean("isFirstOpen", isFirstOpen);putLong("timeCheckShowInters", timeCheckShowInters) }
        f.arguments = args
        showFragment(f, "FragmentTutorial", true)
    }

    /**
     * Set in onCreate when restoring onto settings. The next back on Home consumes it by showing a
     * toast instead of finishing, so the following back finishes.
     */
    val exitArmed = AtomicBoolean(false)

    /**
     * Checks in order: no fragments means leave; empty history, splash on top or a lone language
     * screen means ignore; Home means rating prompt, exit popup, toast or finish; anything else
     * pops and rebuilds the screen below.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.isEmpty()) {
            if (Utils.getBoolean("exit_confirm_popup")) showExitConfirm() else finish()
            return
        }
        if (backStack.isEmpty())
            return
        if ("FragmentLoading" == backStack.last())
            return
        if ("SelectLanguageFragment" == backStack.last() && backStack.size == 1)
            return

        if ("FragmentHome" == backStack.last()) {
            // Ask for a rating at most every 2 days, once every event threshold is reached
            val helper = ratingHelper
            val day = 86400000L
            // Days are whole-number divisions of epoch millis, so a last ask on day 19000 and now
            // on day 19002 gives 2 and passes. A never-stored time of 0 always passes. Each key in
            // minKeyConfigs must have a stored count at least its threshold.
            val eligibleForRate = (helper != null
                    && helper.reviewManager != null
                    && helper.reviewInfo != null
                    && Pref.appOpenCount >= 2L
                    && (System.currentTimeMillis() / day).toInt() - (Pref.lastAskRatingTime / day).toInt() >= 2
                    && helper.minKeyConfigs.all { (key, threshold) ->
                        Pref.preferences.getLong(key as String, 0L) >= (threshold as Int).toLong()
                    })
            if (eligibleForRate) {
                ratingHelper?.let { h ->
                    RateAppDialogFragment(h).show(supportFragmentManager, "FragmentRating")
                    // Saved both in memory and in preferences, so the next check within two days
                    // fails even after a restart.
                    Pref.lastAskRatingTime = System.currentTimeMillis()
                    Pref.preferences.edit().putLong("last_ask_rating_time", Pref.lastAskRatingTime).apply()
                    val bundle = Bundle()
                    bundle.putString("phase", "show")
                    // Analytics errors are swallowed so a back press cannot crash on logging.
                    try {
                        getAnalytics().logEvent("popup_rating", bundle)
                    } catch (e: Throwable) {
                    }
                }
                return // không finish, chỉ hiện dialog
            }

            if (Utils.getBoolean("exit_confirm_popup")) {
                showExitConfirm();
                return
            }

            // While armed, this back press only clears the flag and shows the press-again toast;
            // the activity stays open.
            if (exitArmed.get()) {
                exitArmed.set(false)
                val context = baseContext
                if (context != null) {
                    try {
                        val text = context.resources.getText(R.string.press_back_again_to_exit)
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                    } catch (e: Throwable) {
                    }
                }
                return
            } else {
                finish()
                return
            }
        }

        // This pops the current screen and then re-shows the one now on top. That tag is popped
        // too, because showFragment pushes it again.
        backStack.removeAt(backStack.lastIndex)
        // Popping the only entry leaves nothing to rebuild, so the app leaves.
        if (backStack.isEmpty()) {
            if (Utils.getBoolean("exit_confirm_popup")) showExitConfirm() else finish()
            return
        }

        // The screen below is rebuilt as a new instance. For ["FragmentHome", "FragmentSettings"],
        // Settings is popped, Home is popped and showHomeFragment pushes it again, leaving
        // ["FragmentHome"]; history and settings pass true, so an interstitial may show on the way
        // back.
        when (backStack.last()) {
            "FragmentHome" -> { backStack.removeAt(backStack.lastIndex); showHomeFragment(isFirstOpen = false) }
            "FragmentDownloadedHistory" -> { backStack.removeAt(backStack.lastIndex); showFragment(FragmentDownloadedHistory(), "FragmentDownloadedHistory", true) }
            "FragmentSettings" -> { backStack.removeAt(backStack.lastIndex); showFragment(FragmentSettings(), "FragmentSettings", true) }
            "SelectLanguageFragment" -> {
                // A language screen found under another screen is not shown again; Home is shown
                // in its place.
                backStack.removeAt(backStack.lastIndex)
                showHomeFragment(isFirstOpen = false)
            }
            else -> {
                // Tags such as FragmentTutorial land here and end the activity.
                if (Utils.getBoolean("exit_confirm_popup")) showExitConfirm() else finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView so inflated views pick up the theme. Stored values 1 to
        // 11 choose a numbered theme; 0 or anything else gives AppTheme.
        setTheme(
            when (PrefUtils.getPreferences(baseContext).getInt("pref_theme_color", 0)) {
                1 -> R.style.AppTheme1
                2 -> R.style.AppTheme2
                3 -> R.style.AppTheme3
                4 -> R.style.AppTheme4
                5 -> R.style.AppTheme5
                6 -> R.style.AppTheme6
                7 -> R.style.AppTheme7
                8 -> R.style.AppTheme8
                9 -> R.style.AppTheme9
                10 -> R.style.AppTheme10
                11 -> R.style.AppTheme11
                else -> R.style.AppTheme
            }
        )

        // storedMode is null when the key has never been written.
        val storedMode = if (PrefUtils.getPreferences(baseContext).contains("pref_dark_mode"))
            PrefUtils.getPreferences(baseContext).getBoolean("pref_dark_mode", false) else null

        // The also block binds to the system check only, so the system night state is saved just
        // on the first run and later launches use the stored value.
        val newMode = storedMode ?: ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            .also { dark -> PrefUtils.getPreferences(baseContext).edit().putBoolean("pref_dark_mode", dark).apply() }

        // Skipped when restoring, so a recreation does not set the default night mode again.
        if (savedInstanceState == null){
            if (newMode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        val savedCode = PrefUtils.getPreferences(applicationContext).getString("pref_language_code", "")
        // Applied before setContentView so the layout inflates with the saved locale;
        // applyLanguage also writes the code back.
        if (!savedCode.isNullOrEmpty()) {
            applyLanguage(savedCode)
        }

        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        // Must exist before the listener list below, which adds it with a non-null assertion.
        viewModel = MainViewModel(applicationContext)

        // On a successful update the consent form is loaded and shown; a failed update is ignored.
        ConsentManager.consentInformation
            .requestConsentInfoUpdate(this, ConsentManager.consentRequestParameters, {
                ConsentManager.loadAndShowConsentForm(this)
            }, {
            })

        // Chuẩn bị listeners: AdsManager luôn là listener cố định
        val listeners = buildList<RemoteConfigObserver> {
            add(AdsManager)
            add(viewModel!!)
            addAll(ConfigObserverRegistry.observers)
        }

        val animConfig = JSONObject()
        // JSONObject.put can throw, and the error is swallowed, leaving whatever entries were
        // added.
        try {
            for ((key, value) in mapOf("delay" to 1000, "fade_duration" to 800)) {
                animConfig.put(key, value)
            }
        } catch (e: Exception) {
        }
        // Local defaults for keys read through Utils elsewhere, such as
        // splash_screen_timeout_secs, exit_confirm_popup and kill_app_when_idle_time.
        val defaultValues = mapOf<String, Any>(
            "free_daily_download" to 10,
            "show_inters_second_screen" to true,
            "show_inter_click_tut_download" to false,
            "demo_video_link" to "https://www.facebook.com/watch/?v=827630982073666",
            "splash_screen_timeout_secs" to 5,
            "show_tut_at_first_open" to true,
            "first_tut_anim_config" to animConfig,
            "show_select_language_at_first_open" to true,
            "kill_app_when_idle_time" to 3600L,
            "exit_confirm_popup" to false,
            "privacy_url" to "https://privacy-policy.example",
            "enabled_home_banner_ads" to false,
            "enabled_history_banner_ads" to false,
            "enabled_home_native_ads" to true,
            "enabled_history_native_ads" to true,
            "native_ads_height_ratio" to 0.15
        )

        // Remote Config: register observers, fetch, then apply the defaults of this screen and of every observer
        Utils.listeners.clear()
        Utils.listeners.addAll(listeners)
        // Completes once fetch and activate have both finished, whatever their outcome;
        // trySetResult does not throw if a result is already set. The 120 is the cache expiration
        // in seconds.
        val configSource = TaskCompletionSource<Void>()
        val remoteConfig = RemoteConfigProvider.getInstance()
        remoteConfig.fetch(120L).addOnCompleteListener {
            remoteConfig.activate().addOnCompleteListener { configSource.trySetResult(null) }
        }
        // Screen defaults go in first, then each observer's extra params in list order, so a later
        // observer wins on a shared key; an observer returning exit_confirm_popup as true
        // overrides the false above.
        val mergedDefaults = HashMap<String, Any?>()
        mergedDefaults.putAll(defaultValues)
        for (observer in listeners) {
            for ((key, value) in observer.getExtraParams()) {
                mergedDefaults[key] = value
            }
        }
        remoteConfig.setDefaultsAsync(mergedDefaults.toMap())
        Utils.listeners.clear()
        Utils.listeners.addAll(listeners)
        // Runs right away, without waiting for configTask.
        Utils.notifyListeners(false)
        // Passed to BillingSetupListener with the view model.
        val configTask: Task<Void> = configSource.task

        // Set before the first screen is chosen, since showFragment asks AdsManager for
        // interstitials.
        AdsManager.setMainActivity(this)
        AdsManager.consume(this)

        viewModel?.let { vm ->
            vm.billingClient.startConnection(BillingSetupListener(vm, configTask))
            vm.connect(this) { _, _ -> }
        }

        // prevVersionCode is read here, before the end of onCreate overwrites it with the current
        // version.
        val downloadManager = ComponentHolder.getApplication().repository
        // value == 0 -> first open app
        // value > 0 -> auto open (restore) app
        val prevVersionCode = Pref.prevAppVersionCode

        // Fragments already present means the fragment manager restored them after recreation.
        // Because backStack is not saved, it is rebuilt as Home, plus Settings and an armed exit
        // when settings is on top.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            val current = supportFragmentManager.fragments.last()
            backStack.clear()
            backStack.add("FragmentHome")
            if (current is FragmentSettings) {
                backStack.add("FragmentSettings")
                exitArmed.set(true)
            }
        } else {
            // Downloads are resumed only after the repository's completion task finishes.
            downloadManager.completionSource.task.addOnCompleteListener {
                downloadManager.resumeDownloads()
            }

            // Counted only on a fresh start, not on recreation; the rating prompt and the review
            // request need at least 2.
            Pref.preferences.edit().putLong("app_open_count", ++Pref.appOpenCount).apply()

            // A returning user has a saved language or a nonzero previous version. A timeout of 0
            // or less, or a pro purchase, goes straight to Home without ads; otherwise the splash
            // gets seconds times 1000, so the default 5 becomes 5000 ms.
            if (!savedCode.isNullOrEmpty() || prevVersionCode != 0) {
                val downloadUrl = extractUrl(intent)
                val timeOut = Utils.getLong("splash_screen_timeout_secs")
                if (timeOut <= 0) {
                    showHomeFragment(downloadUrl, false, false)
                } else {
                    val vm = viewModel
                    if (vm != null && vm.isProPurchased()) {
                        showHomeFragment(downloadUrl, false, false)
                    } else {
                        AdsManager.excludedActivityPaused.set(true)
                        showLoadingFragment(
                            downloadUrl = downloadUrl,
                            timeoutMillis = timeOut * 1000,
                            isFirstOpen = false
                        )
                    }
                }
            } else {
                // where first install
                showLoadingFragment("", timeoutMillis = 10000, isFirstOpen = true)
            }
        }

        configTask.addOnCompleteListener {
        }

        // click back
        ratingHelper = RatingHelper(
            applicationContext,
            mapOf(
                "download_count" to 2
            )
        )
        val helper = ratingHelper
        // Requested once per launch only while no reviewInfo is held; a failed task leaves it
        // null.
        if (helper != null && helper.reviewInfo == null && Pref.appOpenCount >= 2L) {
            helper.reviewManager?.requestReviewFlow()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    helper.reviewInfo = task.result
                }
            }
        }

        var versionCode = 0
        try {
            val packageInfo = baseContext.packageManager.getPackageInfo(
                baseContext.packageName,
                0
            )
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Only previous versions 1 to 25 run checkFile, one second later on the main looper; 0
        // (first install) and 26 or above skip it.
        if (prevVersionCode in 1..25) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({
                downloadManager.checkFile()
            }, 1000)
        }
        // Storing the current version makes the next launch take the returning-user path; it stays
        // 0 if the package lookup failed.
        Pref.prevAppVersionCode = versionCode
        Pref.preferences.edit().putInt("prev_app_version_code", versionCode).apply()
        try {
            // The token result is ignored and any error is swallowed.
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
            }
        } catch (e: Throwable) {
        }
        System.currentTimeMillis()
    }

    override fun onDestroy() {
        val vm = viewModel
        // The billing connection is ended unless it is already closed.
        if (vm != null && vm.billingClient.connectionState != BillingClient.ConnectionState.CLOSED) {
            vm.billingClient.endConnection()
        }
        val downloadManager = ComponentHolder.getApplication().repository
        val detailsList = downloadManager.productDetails
        // When the flag is false, the repository's product details and purchase history are
        // emptied; the flag is reset to false either way, so the next destroy clears them unless
        // something sets it again.
        if (!detailsList.get()) {
            downloadManager.connectedProductDetails.value = ArrayList()
            downloadManager.purchaseHistoryList.clear()
        }
        detailsList.set(false)
        super.onDestroy()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Only a non-empty link opens Home, and each one pushes another FragmentHome tag onto
        // backStack.
        val downloadUrl = extractUrl(newIntent)
        if (downloadUrl.isNotEmpty()) {
            showHomeFragment(downloadUrl, false, false)
        }
    }

    public override fun onPause() {
        try {
            val app = ComponentHolder.getApplication()
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier alarm intent;
            // FLAG_IMMUTABLE is added on API 23 and above.
            val broadcast = PendingIntent.getBroadcast(
                app, 0, Intent(app, KillAppReceiver::class.java),
                if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            )
            val calendar = Calendar.getInstance()
            val manager = ComponentHolder.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Fires kill_app_when_idle_time seconds after now, so the default 3600 gives one hour
            // after pause; RTC_WAKEUP wakes the device. Any error is logged and pause continues.
            manager.setExact(
                AlarmManager.RTC_WAKEUP,
                Utils.getLong("kill_app_when_idle_time") * 1000 + calendar.timeInMillis,
                broadcast
            )
            AppLogger.log("schedulerKillApp done")
        } catch (e: Throwable) {
            AppLogger.log("schedulerKillApp err " + e.message)
        }
        super.onPause()
    }

    public override fun onResume() {
        try {
            val app = ComponentHolder.getApplication()
            // Built with the same request code and intent as in onPause, so cancel matches the
            // alarm set there.
            val broadcast = PendingIntent.getBroadcast(
                app, 0, Intent(app, KillAppReceiver::class.java),
                if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            )
            val manager = ComponentHolder.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            manager.cancel(broadcast)
            AppLogger.log("cancelKillApp done")
        } catch (e: Throwable) {
            AppLogger.log("cancelKillApp err " + e.message)
        }
        super.onResume()
    }

    /**
     * Persists the code, sets the process default locale, and updates this activity's resources in
     * place with the matching layout direction; views already inflated keep their old text.
     */
    fun applyLanguage(languageCode: String) {
        PrefUtils.getPreferences(baseContext).edit().putString("pref_language_code", languageCode).apply()
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.locale = locale
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    fun showExitConfirm() {
        PopupConfirmQuit().show(supportFragmentManager, "PopupConfirmQuit")
    }

    /**
     * Nothing happens when the activity is going away or the view model is null. With product
     * details and a selected product, the shop dialog opens; with details but no selection, the
     * purchase flow starts directly; with null or empty details, a toast shows and billing
     * reconnects.
     */
    fun openShop(media: MediaInfo?) {
        if (!isDestroyed && !isFinishing) {
            pendingMedia = media
            val vm = viewModel
            if (vm != null) {
                val details = vm.productDetails
                if (details.value != null && details.value!!.isNotEmpty()) {
                    if (details.value != null && details.value!!.isNotEmpty() && vm.selectedProduct() != null) {
                        DialogShop().show(supportFragmentManager, "DialogShop")
                        Pref.logScreenView("ShopDialog")
                        return
                    }
                    vm.launchPurchaseFlow(this)
                    return
                }
                try {
                    Toast.makeText(baseContext, R.string.message_billing_not_support, Toast.LENGTH_LONG).show()
                } catch (e: Throwable) {
                }
                vm.reconnect()
            }
        }
    }

    companion object {
        // Links from push notifications come in gid.download_url, shared links in EXTRA_TEXT
        @JvmStatic
        fun extractUrl(intent: Intent?): String {
            // Returns an empty string for a null intent, no extras or a missing value. A push
            // message without gid.download_url falls back to EXTRA_TEXT, and shared text is
            // returned whole, not parsed.
            var url = ""
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val messageExtras = intent.extras
                    url = if (messageExtras != null && messageExtras.containsKey("google.message_id")
                        && extras.containsKey("gid.download_url")
                    ) {
                        extras.getString("gid.download_url") ?: return url
                    } else {
                        extras.getString(Intent.EXTRA_TEXT) ?: return url
                    }
                }
            }
            return url
        }
    }
}
