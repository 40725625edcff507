/*
 * Runs the home screen, where the user enters or pastes a media URL, starts downloads with the
 * primary FAB and sees the list of downloads. onCreateView builds the list adapter, registers its
 * LiveData observers and launchers, and applies a URL from the arguments or, on first open, a demo
 * link with a showcase over the primary FAB. User actions are turned into values on the fragment's
 * LiveData fields, and handlers registered in onCreateView react to them. onResume and onPause add
 * and remove the shared updates observer, and onDestroyView detaches the adapter and resets every
 * parser.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.analytics.getAnalytics
import app.binding2.HomeBinding
import app.facebook.LoginState
import app.media.MediaInfo
import app.remoteconfig.RemoteConfigValues
import app.social.JsonUtils
import app.ui.list.ListAdapter
import analytics.AppsFlyerTracker
import analytics2.DownloadAnalytics
import best.getitdone.ads.AdsManager
import util.ClipboardUtils
import com.all.social.video.downloader.R
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.activity.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigHolder
import db.ServiceLocator
import download.AdConfig
import observer.ChangeObserver
import config.AdsConfig
import showcase.ShowcaseView
import app.media2.MediaSourceUtils
import target.ViewTarget
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : BaseMainFragment(), View.OnClickListener {

    var isTutorialPending: Boolean = false
    /**
     * Holds the first-open showcase so that a primary FAB click can dismiss it once and then drop
     * the reference.
     */
    private var tutorialView: ShowcaseView? = null
    lateinit var binding: HomeBinding

    val clipboardLiveData = MutableLiveData<List<MediaInfo>>()
    val errorLiveData = MutableLiveData<String?>()
    val invalidUrlLiveData = MutableLiveData<Boolean>()
    private val stateObserver = UrlResultObserver(this)
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var loginLauncher: ActivityResultLauncher<Intent>
    val urlTextLiveData = MutableLiveData("")
    val loadingLiveData = MutableLiveData<Boolean?>(false)
    val fabActionLiveData = MutableLiveData<String>()
    var pendingUrl = ""
    /**
     * Media waiting on the permission request; if the permission is granted, the launcher callback
     * starts its download.
     */
    var pendingMediaInfo: MediaInfo? = null
    var wasLoggedIn = false
    /**
     * Set when onCreateView puts a URL into the input. onResume reads it to skip the delayed
     * clipboard action once and then clears it, so the applied URL survives the first resume.
     */
    private val isUrlApplied = AtomicBoolean(false)
    private var demoVideoLink = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {

        AdsConfig.logScreenView("HomeScreenView")
        binding = HomeBinding.inflate(inflater, container, false)
        binding.urlInput.setOnPasteClickListener {
            applyClipboardText()
        }
        val downloadManager =
            ServiceLocator.getInstance().getDownloadManager()

        // Setup RecyclerView with ListAdapter
        val adapter = ListAdapter(
            downloadManager,
            binding.rvDownloads,
            0,
            false
        ).apply {
            // Item clicks and open clicks are built the same way, with MediaInfoActionHandler and
            // code 0.
            onItemClick = MediaInfoActionHandler(this@HomeFragment, downloadManager, 0)
            onItemLongClick = ActionHandler(this@HomeFragment, 5)
            onDeleteClick = ActionHandler(this@HomeFragment, 6)
            onShareClick = { shareMedia(it) }
            onRetryClick = MediaInfoActionHandler(this@HomeFragment, downloadManager, 2)
            onOpenClick = MediaInfoActionHandler(this@HomeFragment, downloadManager, 0)
            configureLayoutManager()
            buildDisplayItems()
        }

        binding.rvDownloads.adapter = adapter
        // Disable item change animations
        binding.rvDownloads.itemAnimator = null

        downloadManager.pendingMediaInfos.observe(viewLifecycleOwner, MediaInfoObserver(this, 0))

        clipboardLiveData.observe(viewLifecycleOwner, ChangeObserver(ActionHandler(this, 7)))
        invalidUrlLiveData.observe(viewLifecycleOwner, ChangeObserver(ActionHandler(this, 0)))
        // A dialog is shown only for non-null messages, so posting null here shows nothing.
        errorLiveData.observe(
            viewLifecycleOwner, ChangeObserver { errorMessage: String? ->
                if (errorMessage != null) {
                    val dialogFragment =
                        SingleActionDialogFragment.Builder(errorMessage).build()
                    dialogFragment.show(
                        parentFragmentManager,
                        SingleActionDialogFragment.TAG
                    )
                }
            })
        // loadingLiveData has two observers; this one disables the primary FAB only while loading
        // is true, and both null and false leave it enabled.
        loadingLiveData.observe(viewLifecycleOwner, ChangeObserver { isLoading: Boolean? ->
            binding.fabPrimary.isEnabled = isLoading != true
        }
        )
        loadingLiveData.observe(viewLifecycleOwner, ChangeObserver(ActionHandler(this, 8)))
        fabActionLiveData.observe(viewLifecycleOwner, ChangeObserver(ActionHandler(this, 1)))
        LoginState.loginState.observe(viewLifecycleOwner, ChangeObserver(ActionHandler(this, 2)))
        urlTextLiveData.observe(viewLifecycleOwner, ChangeObserver(ActionHandler(this, 3)))

        downloadManager.progressListener = ActionHandler(this, 4)
            permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                    // With no pending media, a granted permission does nothing.
                    pendingMediaInfo?.let { downloadManager.startDownload(it, false) }
            }
        }
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        binding.ivIcon1.setOnClickListener(this)
        binding.ivIcon5.setOnClickListener(this)
        binding.ivIcon3.setOnClickListener(this)
        binding.ivIcon4.setOnClickListener(this)
        binding.ivIcon2.setOnClickListener(this)
        binding.fabPrimary.setOnClickListener(this)
        binding.fabSecondary.setOnClickListener(this)

        // The root padding is reset to zero whenever the callback reports the user is not away.
        AdsManager.observeActivityLifecycle(viewLifecycleOwner) { away: Boolean ->
            if (!away) {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }
        val activity = requireActivity() as MainActivity

        activity.viewModel?.observePurchases(viewLifecycleOwner, ChangeObserver { purchaseItems ->

        })
        // A non-empty downloadUrl takes precedence: an invalid one is ignored, and the first-open
        // branch is still skipped, because the else-branch runs only when the URL is empty.
        val downloadUrl: String = arguments?.getString("downloadUrl") ?: ""
        val isFirstOpenHome: Boolean = arguments?.getBoolean("isFirstOpenHome") ?: false
        if (downloadUrl.isNotEmpty()) {
            if (MediaSourceUtils.isValidUrl(downloadUrl)) {
                binding.urlInput.setText(downloadUrl)
                // Posts the same value that a primary FAB click posts, so the URL is handled
                // without a tap.
                fabActionLiveData.value = downloadUrl
                isUrlApplied.set(true)
            }
        } else
        if (isFirstOpenHome) {
            // The demo link comes from remote config, and making adLayout visible is what
            // isTutorialVisible reports as the tutorial showing.
            demoVideoLink = RemoteConfigValues.getString2("demo_video_link")
            binding.urlInput.setText(demoVideoLink)
            isUrlApplied.set(true)
                binding.adLayout.visibility = View.VISIBLE
                binding.adLayout.setOnClickListener {

                }

                // The config JSON may override the defaults; for example, {"delay": 800} gives a
                // delay of 800 with the fade staying at 300.
                val json = RemoteConfigValues.getString2("first_tut_anim_config")
                var delay = 500
                var fadeDuration = 300
                if (json.isNotEmpty()) {
                    // Parse or cast failures are swallowed. A value already assigned stays, so a
                    // good delay survives a bad fade_duration.
                    runCatching {
                        val payload = JsonUtils.parseMap(json)
                        if (payload.containsKey("delay")) {
                            delay = (payload["delay"] as Number).toInt()
                        }
                        if (payload.containsKey("fade_duration")) {
                            fadeDuration = (payload["fade_duration"] as Number).toInt()
                        }
                    }
                }
                // Touches on the target or outside do not dismiss the showcase; onClick dismisses
                // it after a primary FAB press.
                val showcase = ShowcaseView.Builder(
                    activity
                )
                    .setDelay(delay)
                    .setFadeDuration(fadeDuration)
                    .animated(false)
                    .setContent(
                        title = null,
                        backgroundColor = ContextCompat.getColor(requireContext(), R.color.tutorial_download_bg),
                    )
                    .setTarget(ViewTarget(binding.fabPrimary))
                    .setDismissOnTargetTouch(false)
                    .setDismissOnTouchOutside(false)
                    .singleUse(false)
                    .show()
                tutorialView = showcase
        }

        // The banner appears only when the remote flag is true.
        if (RemoteConfigValues.getBoolean("enabled_home_banner_ads")) {
            AdsManager.showBanner(requireActivity(), binding.bannerContainer)
        }
        AdsManager.observeViewModelLifecycle(viewLifecycleOwner, ChangeObserver(MediaInfoObserver(this, 1)::onChanged))
        return binding.root

    }
    override fun onDestroyView() {
        (binding.rvDownloads.adapter as? ListAdapter)?.recyclerView = null
        binding.rvDownloads.adapter = null
        AdsManager.hideAdPlacement("home")
        AdsManager.showNativeAd(requireContext(),AdConfig.adUnitsByScreen["home"],"home")

        // Each parser is reset whenever the view is destroyed.
        MediaSourceUtils.parsers.forEach {
            it.reset()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with onResume, which adds the observer again, so it is attached only while the
        // fragment is resumed.
        MediaSourceUtils.updates.removeObserver(stateObserver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        MediaSourceUtils.updates.observe(viewLifecycleOwner, stateObserver)
        if (view != null) {
            // Re-read the clipboard shortly after returning, unless a URL was just applied
            if (!isUrlApplied.get() && !isTutorialVisible()) {
                // Deferred 200 ms and skipped while the tutorial is visible; the flag is cleared
                // afterwards either way.
                view?.postDelayed(DeferredViewAction(this, 0), 200L)
            }
            isUrlApplied.set(false)
        }
    }

    override fun getContainerView(): ViewGroup = binding.bannerContainer

    fun shareMedia(mediaInfo: MediaInfo) {
        val intent = Intent(Intent.ACTION_SEND).setType(if (mediaInfo.hasVideo()) "video/*" else "audio/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(mediaInfo.localUri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }
    /**
     * Tutorial state comes from adLayout's visibility, not from a separate flag.
     */
    fun isTutorialVisible(): Boolean = binding.adLayout.visibility == View.VISIBLE
    fun setMainActivityFlag() {
        // Checks host first because requireActivity throws when the fragment is not attached.
        if (host != null) {
            val activity = requireActivity() as MainActivity
            activity.exitArmed.set(true)
        }
    }

    /**
     * Pull current clipboard content and apply to the input field.
     */
    fun applyClipboardText() {
        val clipboardText = ClipboardUtils.getClipboardText(this.requireContext())
        // Clipboard text is applied only when it is a valid URL, unlike the secondary FAB, which
        // pastes any text.
        if (view == null || host == null || isDetached) return
        clipboardText?.let {
            val content = it.toString()
            if (MediaSourceUtils.isValidUrl(content)) {
                binding.urlInput.setText(content)
            }
        }
    }

    override fun onClick(view: View) {
        // Runs before the guard below, so even a click that the guard ignores sets exitArmed.
        setMainActivityFlag()
        if (host == null || this.view == null || isDetached) return
        val activity = requireActivity() as MainActivity
        // While the tutorial is visible, the toolbar icons do nothing.
        if ( this.binding.ivIcon1 === view) {
            if (!isTutorialVisible()) {
                activity.showFragment(
                    DownloadedHistoryFragment(), "FragmentDownloadedHistory",
                    true
                )
            }
        } else if (binding.ivIcon3 === view) {
            if (!isTutorialVisible()) {
                if (host != null) {
                    (requireActivity() as MainActivity).openShop(null)
                }
            }
        } else if (binding.ivIcon4 === view) {
            if (!isTutorialVisible()) {
                activity.showFragment(SettingsFragment(),
                    "FragmentSettings",
                    true)
            }
        } else if (binding.ivIcon5 === view) {
            if (!isTutorialVisible()) {
                activity.showTutorial()
            }
        } else if (binding.ivIcon2 === view) {
            if (!isTutorialVisible()) {
                    // Posts a command string to urlTextLiveData rather than URL text, and its
                    // observer receives either show_login or show_logout.
                    if(LoginState.isLoggedIn()){
                        urlTextLiveData.value="show_logout"
                    }else{
                        urlTextLiveData.value="show_login"
                    }
            }
        } else if (binding.fabPrimary === view) {
            if (host != null) {
                val url = binding.urlInput.getText()
                // The interstitial is skipped only when this entry is exactly false; a missing
                // entry gives null, which is not a Boolean, so the ad path runs.
                val value = AdsManager.mediationConfig["show_inter_button_download"]
                if (!(value is Boolean) || value) {
                    // During the tutorial the interstitial is skipped unless
                    // show_inter_click_tut_download is true.
                    if (isTutorialVisible() &&
                        !RemoteConfigValues.getBoolean("show_inter_click_tut_download")
                    ) {
                        fabActionLiveData.value = url
                    } else {
                        AdsManager.showInterstitial(
                            requireActivity(),
                            "fab_download"
                        ) {
                            // The URL is posted only when the interstitial callback runs, using
                            // the text read before the ad.
                            fabActionLiveData.value = url
                        }
                    }
                } else {
                    fabActionLiveData.value = url
                }
                val remoteConfig = RemoteConfigHolder.getInstance()
                // Fetches with a minimum interval of 1200 seconds and activates on completion,
                // whether the fetch succeeded or failed.
                remoteConfig.fetch(1200L).addOnCompleteListener {
                    remoteConfig.activate()
                }

                // The counter is incremented before the event is chosen: from 0 it becomes 1 and
                // logs first_click_fab_download, and later clicks log click_fab_download.
                DownloadAnalytics.downloadTotal += 1L
                val event = if (1L == DownloadAnalytics.downloadTotal) "first_click_fab_download" else "click_fab_download"
                // Analytics failures are swallowed so that the rest of the click still runs.
                runCatching {
                    getAnalytics().logEvent(event, null)
                }
                AppsFlyerTracker.logEvent2(event, null)

                val download_count = DownloadAnalytics.downloadTotal
                // The running total is stored in preferences under click_fab_download_count.
                AdsConfig.preferences.edit().putLong("click_fab_download_count", download_count).apply()

                // adLayout is still visible at this point, so tutorial clicks log this event as
                // well as the click event.
                if (isTutorialVisible()) {
                    runCatching {
                        getAnalytics().logEvent("click_tut_download", null)
                    }
                    AppsFlyerTracker.logEvent2("click_tut_download",null)
                }
                val showcaseView = this.tutorialView
                // Dismissed once, and clearing the field keeps later clicks from dismissing it
                // again.
                if (showcaseView != null) {
                    showcaseView.dismiss()
                    this.tutorialView = null
                }
            }
        } else if (binding.fabSecondary === view) {

            // read clipboard data

            val pasteData = ClipboardUtils.getClipboardText(this.requireContext())

            // Any clipboard text is copied into the input without URL validation.
            pasteData?.let { "${it}" }?.let {
                binding.urlInput.setText(it)
            }

        }
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
