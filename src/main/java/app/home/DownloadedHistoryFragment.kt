/*
 * Shows the downloaded-media list with a switchable layout that is kept in shared preferences,
 * plus toolbar buttons and ads. onCreateView builds the binding, the view model and a ListAdapter
 * whose callbacks route back into this fragment, and it subscribes observers to media updates, ad
 * state and purchase state. setLayoutType and the options popup from the more button change the
 * layout on the live adapter. onDestroyView detaches the adapter and refreshes the native ad for
 * the history placement. binding and adapter are only set in onCreateView, so nothing else may run
 * before it.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.binding2.MainListBinding
import config.AdsConfig
import app.shop.SortOptionsPopup as LayoutOptionsPopup
import app.shop.MediaFileOperationFragment
import app.ui.list.ListAdapter
import best.getitdone.ads.AdsManager
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import app.remoteconfig.RemoteConfigValues
import db.ServiceLocator
import download.AdConfig
import androidx.lifecycle.Observer
import app.media.MediaInfo
import prefs.AppPreferences as Prefs
import purchase.PurchaseStateObserver
import viewmodel.DownloadViewModel
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("deprecation")
class DownloadedHistoryFragment : BaseMainFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; getContainerView, onClick and onDestroyView throw if called before
     * the view is created.
     */
    lateinit var binding: MainListBinding
    @JvmField
    var viewModel: DownloadViewModel? = null
    /**
     * Overwritten from the stored preference on each onCreateView, so this initial value only
     * matters before then.
     */
    @JvmField
    var layoutType = INITIAL_LAYOUT_TYPE
    lateinit var adapter: ListAdapter
    /**
     * Reset to true whenever the view is created again.
     */
    @JvmField
    val viewActive = AtomicBoolean(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AdsConfig.logScreenView("DownloadedHistoryScreenView")

        viewActive.set(true)

        binding = MainListBinding.inflate(inflater, container, false)

        val owner: ViewModelStoreOwner = this
        val factory = ServiceLocator.getFactory(requireActivity().application)
        viewModel = ViewModelProvider(owner, factory).get(DownloadViewModel::class.java)

        val downloaderManager = ServiceLocator.getInstance().getDownloadManager()
        // Uses the same key that setLayoutType writes, so a recreated view starts with the last
        // layout the user chose.
        this.layoutType = Prefs.getPreferences(requireContext()).getInt(
            "pref_downloaded_list_layout",
            INITIAL_LAYOUT_TYPE
        )

        // Each handler object carries an integer tag, which lets one handler class serve several
        // actions: FragmentActionLambda tags 0 to 3 go to the item buttons here, and
        // DeferredAction tag 0 goes to the empty-state click.
        adapter = ListAdapter(
            downloaderManager,
            binding.listView,
            layoutType,
            true,
        ).apply {
            onItemClick = MediaActionLambda(this@DownloadedHistoryFragment, downloaderManager)
            onShareClick = MediaActionLambda(downloaderManager, this@DownloadedHistoryFragment)
            onInfoClick = FragmentActionLambda(this@DownloadedHistoryFragment, 0)
            onDeleteClick = FragmentActionLambda(this@DownloadedHistoryFragment, 1)
            onMoreClick = FragmentActionLambda(this@DownloadedHistoryFragment, 2)
            onItemLongClick = FragmentActionLambda(this@DownloadedHistoryFragment, 3)
            onEmptyStateClick = DeferredAction(this@DownloadedHistoryFragment, 0)
        }

        viewModel?.let {
            // ListObserver tag 0 receives the media info list; tags 1 and 2 below handle ad-map
            // and activity-state updates.
            it.mediaInfos.observe(
                this,
                ListObserver(this, 0))
        }

        binding.btnBack.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)
        binding.btnTutorial.setOnClickListener(this)
        binding.btnRemoveAds.setOnClickListener(this)

        // The unchecked cast only narrows the observer's declared type; the observer itself is the
        // same ListObserver class with a different tag.
        AdsManager.instance.observeViewModelLifecycle(
            viewLifecycleOwner,
            ListObserver(this, 1) as Observer<HashMap<String, Any?>>)

        (requireActivity() as MainActivity).viewModel?.let {
            it.observePurchases(
                viewLifecycleOwner,
                PurchaseStateObserver(it, this, 1))
        }

        // The history banner is requested only when this remote flag is on; otherwise
        // bannerAdLayout is left empty.
        if (RemoteConfigValues.getBoolean("enabled_history_banner_ads")) {
            val mAdsManager = AdsManager.instance
            mAdsManager.showBanner(requireActivity(), binding.bannerAdLayout)
        }

        AdsManager.instance.observeActivityLifecycle(
            viewLifecycleOwner,
            ListObserver(this, 2) as Observer<Boolean>)

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter's recyclerView field and then detaching the adapter ensures that
        // neither object keeps a reference to the destroyed list view.
        val listAdapter = binding.listView.adapter
        if (listAdapter is ListAdapter) {
            listAdapter.recyclerView = null
        }
        binding.listView.adapter = null

        val mAdsManager = AdsManager.instance
        // The placement is hidden first and a native ad is then requested for the same
        // download_history key, before the view is torn down by super.
        mAdsManager.hideAdPlacement("download_history")
        val context = requireContext()
        mAdsManager.showNativeAd(context, AdConfig.adUnitsByScreen["download_history"], "download_history")

        super.onDestroyView()
    }

    /**
     * Hands bannerAdLayout to the base class as the ad container, so binding must already be
     * inflated.
     */
    override fun getContainerView(): ViewGroup {
        return binding.bannerAdLayout
    }

    /**
     * Applies the change to the live adapter (display mode, layout manager, rebuilt items) and
     * then saves it. The save is skipped when the fragment has no context, in which case the
     * choice lasts only for this view. adapter must already be set, which requires onCreateView to
     * have run.
     */
    fun setLayoutType(layoutType: Int) {
        this.layoutType = layoutType
        adapter.let {
            it.displayMode = layoutType
            it.configureLayoutManager()
            it.buildDisplayItems()
        }
        if (this.context != null) {
            Prefs.getPreferences(requireContext()).edit().putInt("pref_downloaded_list_layout", layoutType)
                .apply()
        }
    }

    companion object {
        const val INITIAL_LAYOUT_TYPE = 0

        @JvmStatic
        fun showMediaInfoDialog(
            fragment: DownloadedHistoryFragment,
            mediaInfo: MediaInfo,
        ) {
            (fragment.childFragmentManager
                .findFragmentByTag("DialogMoreActionMediaInfo") as? DialogFragment)
                ?.dismiss()
            MediaFileOperationFragment(mediaInfo)
                .show(fragment.childFragmentManager, "DialogMoreActionMediaInfo")
        }
    }

    override fun onClick(view: View) {
        // Clicks are ignored while the fragment has no activity or view, or is being removed.
        // Buttons are matched by identity against the binding's views.
        if (this.activity != null && this.view != null && !this.isRemoving) {
            when (view) {
                binding.btnBack -> {
                    (requireActivity() as MainActivity).onBackPressed()
                }

                binding.btnMore -> {
                    // showAsDropDown needs a window-attached anchor, so the popup opens only when
                    // the fragment is added and not hidden and its root view has a window token
                    // and is VISIBLE (0).
                    if (this.context != null && this.activity != null && this.view != null && this.isAdded && !this.isHidden) {
                        val view2 = this.view
                        if (view2 != null && view2.windowToken != null && view2.visibility == 0) {
                            val context = requireContext()
                            val popupMenuWindow = LayoutOptionsPopup(
                                context,
                                this.layoutType
                            )
                            // -2 is WRAP_CONTENT, so the popup sizes itself to its content.
                            popupMenuWindow.height = -2
                            popupMenuWindow.width = -2
                            popupMenuWindow.isOutsideTouchable = true
                            popupMenuWindow.isFocusable = true
                            popupMenuWindow.elevation =
                                context.resources.getDimensionPixelSize(R.dimen.options_pop_elevation)
                                    .toFloat()

                            val iArr = IntArray(2)
                            val view3: View = binding.btnMore
                            // iArr receives the button's x and y in window coordinates; only the y
                            // value, iArr[1], decides which way the popup opens.
                            view3.getLocationInWindow(iArr)

                            val xOff: Int
                            val yOff: Int
                            val contentViewHeight = popupMenuWindow.height
                            val listItemWidth: Int = view3.measuredWidth
                            val listItemHeight: Int = view3.measuredHeight
                            // Open above the button when there is not enough room below it
                            if (iArr[1] > (requireContext().resources.displayMetrics.heightPixels - contentViewHeight) - (listItemHeight / 2)) {
                                xOff = -listItemWidth
                                yOff = -contentViewHeight - ((listItemHeight * 2) / 3)
                            } else {
                                xOff = -listItemWidth
                                // Both branches shift the popup left by the button width. Here it
                                // overlaps the bottom third of the button: for a measured height
                                // of 48, yOff is -16.
                                yOff = -listItemHeight / 3
                            }
                            popupMenuWindow.showAsDropDown(view3, xOff, yOff)

                            // The listeners are attached after show. Tag 4 handles a layout choice
                            // from the popup, and DeferredAction tag 1 handles delete-all.
                            popupMenuWindow.onOptionSelected = FragmentActionLambda(this, 4)
                            popupMenuWindow.onDeleteAll = DeferredAction(this, 1)
                        }
                    }
                }

                binding.btnRemoveAds -> {
                    if (this.activity != null) {
                        (requireActivity() as MainActivity).openShop(null)
                    }
                }

                binding.btnTutorial -> {
                    (requireActivity() as MainActivity).showTutorial()
                }
            }
        }
    }

}
