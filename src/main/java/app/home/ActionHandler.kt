/*
 * Turns values from the home screen's observable sources into UI reactions. The caseId fixed at
 * construction picks a branch in invoke and picks again inside the helper it calls, so each
 * instance only reaches the branch that matches its own case; case 3, for example, reaches the
 * command branch of handleUrl. Booleans go to onStateChanged, which handles the invalid-URL sheet,
 * the login icon and the checking-progress dialog. Strings go to handleUrl, which handles URL
 * checks and fetching or login dialog commands. Single MediaInfo values go to handleMediaAction,
 * and a MediaInfo list opens the quality sheet or flags that no media was found.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.getAnalytics
import analytics2.DownloadAnalytics
import app.facebook.LoginState
import app.media.MediaInfo
import app.media2.MediaSourceUtils
import app.media2.VideoInfo
import app.remoteconfig.RemoteConfigValues
import app.shop.DialogResultCancelListener
import app.shop.DialogResultClickListener
import app.shop.DownloadQualitySheet
import app.shop.InvalidUrlBottomSheet
import app.shop.MediaActionClickListener
import app.shop.MediaInfoDetailFragment
import app.social.NetworkUtils
import config.AdsConfig
import app.ui.dialog.DialogHolder
import best.getitdone.ads.AdsManager
import com.all.social.video.downloader.R
import com.applovin.impl.mediation.debugger.c_2
import app.ui.list.ListAdapter
import app.dialog.DismissClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

// caseId selects which of the home screen's observers this handler acts as.
class ActionHandler(private val owner: HomeFragment, private val caseId: Int) : Function1<Any?, Unit> {
    /**
     * obj is cast to the type its case expects, so a value of another type throws
     * ClassCastException. In cases 4 to 7 a null obj also throws, through a non-null cast or the
     * !! on the list.
     */
    override fun invoke(obj: Any?) {
        when (caseId) {
            0 -> {
                onStateChanged(obj as Boolean?)
            }
            1 -> {
                handleUrl(obj as String?)
            }
            2 -> {
                // The login result becomes true only when its state equals STATE_LOGGED_IN, false
                // for any other state, and stays null when the result is null.
                onStateChanged((obj as LoginState.Result?)?.let { it.state == LoginState.STATE_LOGGED_IN })
            }
            3 -> {
                handleUrl(obj as String?)
            }
            4 -> {
                handleMediaAction(obj as MediaInfo)
            }
            5 -> {
                handleMediaAction(obj as MediaInfo)
            }
            6 -> {
                handleMediaAction(obj as MediaInfo)
            }
            7 -> {
                val items = obj as List<MediaInfo>?
                if (items!!.isNotEmpty()) {
                    // The theme attribute resolves to a colour, which returns the input text to
                    // the normal edit colour after the empty-list branch has tinted it with
                    // colorError.
                    val theme: Resources.Theme = this.owner.binding.urlInput.getContext().getTheme()
                    val typedValue = TypedValue()
                    theme.resolveAttribute(R.attr.textColorEdit, typedValue, true)
                    this.owner.binding.urlInput.setTextColor(typedValue.data)
                    val isTutorialVisible: Boolean = this.owner.isTutorialVisible()
                    // Any sheet still showing under the BottomSheetDownload tag is dismissed
                    // first, so a new list replaces it instead of stacking a second sheet.
                    val findFragmentByTag: Fragment? =
                        this.owner.getParentFragmentManager().findFragmentByTag("BottomSheetDownload")
                    if (findFragmentByTag != null && (findFragmentByTag is DialogFragment)) {
                        findFragmentByTag.dismiss()
                    }
                    val downloadQualitySheet = DownloadQualitySheet(items, isTutorialVisible)
                    // While the tutorial is visible, the sheet is made non-cancelable, so back and
                    // outside touches do not close it.
                    if (isTutorialVisible) {
                        downloadQualitySheet.setCancelable(false)
                    }
                    downloadQualitySheet.show(
                        this.owner.getParentFragmentManager(),
                        "BottomSheetDownload"
                    )
                    this.owner.pendingUrl = ""
                    // This step is for analytics only and sits behind a remote flag. Any exception
                    // from it is swallowed, so the sheet already shown is unaffected.
                    try {
                        if (RemoteConfigValues.getBoolean("dev_fix_media_share")) {
                            val join: String? = MediaSourceUtils.extractFacebookVideoPath(
                                this.owner.binding.urlInput.getText(),
                                items
                            )
                            // The content_id event is logged only when a Facebook video path could
                            // be extracted from the input text and items.
                            if (join != null) {
                                val bundle = Bundle()
                                bundle.putString("content_id", join)
                                getAnalytics().logEvent("dev_fix_media_share", bundle)
                            }
                        }
                    } catch (unused: Throwable) {
                    }
                } else {
                    val theme2: Resources.Theme = this.owner.binding.urlInput.getContext().getTheme()
                    val typedValue2 = TypedValue()
                    theme2.resolveAttribute(R.attr.colorError, typedValue2, true)
                    this.owner.binding.urlInput.setTextColor(typedValue2.data)
                    // getContext is null once the fragment is detached, and then the toast is
                    // skipped. Failures while showing the toast are ignored.
                    val context: Context? = this.owner.getContext()
                    if (context != null) {
                        try {
                            Toast.makeText(
                                context,
                                context.getResources().getText(R.string.no_media_found),
                                Toast.LENGTH_LONG
                            ).show()
                        } catch (unused2: Throwable) {
                        }
                    }
                }
            }
            else -> {
                // Every caseId above 7 (and any negative one) lands here and goes to the else
                // branch of onStateChanged.
                onStateChanged(obj as Boolean?)
            }
        }
    }

    /**
     * Case 0 shows the invalid-URL sheet, case 2 swaps the login status icon, and every other case
     * reaching here manages the checking-progress dialog.
     */
    private fun onStateChanged(it: Boolean?) {
        when (caseId) {
            0 -> {
                // A null value throws here, and false does nothing. The flag is reset to false
                // before the sheet is shown, so the next true starts from a cleared state.
                if (it!!) {
                    this.owner.invalidUrlLiveData.value = false
                    try {
                        // The sheet is shown only when no tutorial is pending and the fragment
                        // still has both its activity and its view. Any exception thrown while
                        // showing it is ignored.
                        if (!this.owner.isTutorialPending && this.owner.activity != null && this.owner.view != null) {
                            // An existing sheet under the same tag is dismissed first, so a
                            // repeated true replaces it rather than adding a second one.
                            dismissDialog(this.owner.childFragmentManager, "InvalidUrlBottomSheet")
                            val invalidUrlBottomSheet = InvalidUrlBottomSheet()
                            invalidUrlBottomSheet.onTutorial = HomeFragmentAction(this.owner, 1)
                            invalidUrlBottomSheet.show(this.owner.childFragmentManager, "InvalidUrlBottomSheet")
                        }
                    } catch (unused: Throwable) {
                    }
                }
            }
            2 -> {
                // A null value throws here. true selects the logged-in icon, and false selects the
                // logged-out one.
                this.owner.binding.ivIcon2.setImageResource(if (it!!) R.drawable.ic_fb_status_login else R.drawable.ic_fb_status_no_login)
            }
            else -> {
                // Null is ignored. Both true and false first dismiss any progress dialog, and only
                // true opens a fresh one, so two true values in a row still leave exactly one
                // dialog.
                if (it != null) {
                    (this.owner.childFragmentManager.findFragmentByTag(
                        "CheckURLProgress"
                    ) as? DialogFragment)?.dismiss()
                    if (it) {
                        CheckingUrlDialogFragment().show(this.owner.childFragmentManager, "CheckURLProgress")
                    }
                }
            }
        }
    }

    /**
     * Case 1 validates a submitted URL and then loads its media. Every other case reaching here
     * treats the string as a login dialog command.
     */
    private fun handleUrl(url: String?) {
        when (caseId) {
            1 -> {
                // A null URL does nothing. The checks run in this order: context attached, network
                // available, URL supported, storage permission, cached result. Each failed check
                // ends with its own dialog or analytics event.
                url?.let {
                    // The previous error is cleared before any check runs, so a stale error does
                    // not outlive a new submission.
                    this.owner.errorLiveData.value = null
                    if (this.owner.context != null) {
                        if (NetworkUtils.isNetworkAvailable(this.owner.requireContext())) {
                            if (MediaSourceUtils.isSupportedUrl(url)) {
                                val sdk: Int = Build.VERSION.SDK_INT
                                // The storage check applies only below API 29. For example, on API
                                // 28 without the grant, this branch returns before any fetch
                                // happens.
                                if (sdk < 29 && !checkPermission(this.owner.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    // When a rationale should be shown, the explanation dialog
                                    // replaces the system request. In both paths this call returns
                                    // without fetching.
                                    if (this.owner.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                        this.owner.context?.let { ctx ->
                                            AlertDialog.Builder(ctx).setTitle(ctx.getString(R.string.desc_storage_permission_title)).setMessage(ctx.getString(R.string.desc_storage_permission_msg)).setNegativeButton(R.string.cancel_button_label, DismissClickListener()).setPositiveButton(R.string.ok_button_label, c_2(this.owner, 3)).setCancelable(false).create().show()
                                        }
                                        return
                                    }
                                    this.owner.permissionLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                                    return
                                }
                                // A cached result with status 0 and at least one media is reused
                                // by publishing the URL on updates. Any other result shows loading
                                // and starts a network fetch.
                                val parse: VideoInfo = MediaSourceUtils.getOrCreateResult(url)
                                if (parse.status != 0 || parse.mediaInfos.isEmpty()) {
                                    this.owner.loadingLiveData.value = true
                                    // GlobalScope is not bound to the fragment's lifecycle, so the
                                    // fetch keeps running even if the fragment goes away.
                                    GlobalScope.launch(Dispatchers.IO) { MediaSourceUtils.fetch(url) }
                                } else {
                                    MediaSourceUtils.updates.value = url
                                }
                            } else {
                                this.owner.invalidUrlLiveData.value = true
                                // Empty input logs its own reason. Any other unsupported link logs
                                // its host only when the log_error_host flag is on.
                                if (url.isEmpty()) {
                                    DownloadAnalytics.logDownloadEvent("error", "error_empty_link")
                                } else if (RemoteConfigValues.getBoolean("log_error_host")) {
                                    var parse2: HttpUrl? = null
                                    // toHttpUrl throws for strings that are not valid http or
                                    // https URLs. The exception is swallowed, parse2 stays null,
                                    // and the event records invalid_host.
                                    try {
                                        parse2 = url.toHttpUrl()
                                    } catch (unused: Throwable) {
                                    }
                                    var host: String? = parse2?.host
                                    if (host == null) {
                                        host = "invalid_host"
                                    }
                                    DownloadAnalytics.logDownloadEvent("error", "error_wrong_link", host = host)
                                }
                            }
                        } else {
                            // requireContext is safe to reach here because the context was checked
                            // for null just above.
                            val context: Context = this.owner.requireContext()
                            AlertDialog.Builder(context).setTitle(R.string.no_internet_title).setMessage(context.getString(R.string.no_internet_msg)).setPositiveButton(R.string.ok_button_label, DismissClickListener()).setCancelable(true).create().show()
                            AdsConfig.logScreenView("NoInternetConnectionDialog")
                            // The no-network event is logged only when resolveMediaSource returns
                            // a source type for the URL.
                            MediaSourceUtils.resolveMediaSource(url)?.let { type -> DownloadAnalytics.logDownloadEvent(type, "error_no_network") }
                        }
                    } else {
                        // With no context attached, nothing is shown to the user and only the
                        // analytics event is sent.
                        MediaSourceUtils.resolveMediaSource(url)?.let { type -> DownloadAnalytics.logDownloadEvent(type, "error_no_context") }
                    }
                }
            }
            else -> {
                // A null string throws and an empty string is ignored. The URL text is cleared
                // before the command is handled.
                if (url!!.length > 0) {
                    this.owner.urlTextLiveData.value = ""
                    if (this.owner.activity != null) {
                        // The login state is recorded on the fragment when the dialog is
                        // requested. This is skipped when the fragment has no activity.
                        this.owner.wasLoggedIn = LoginState.isLoggedIn()
                        // show_logout maps to dialog code 0, show_login to 1 and
                        // show_require_login to 2. Any other string opens nothing.
                        when (url) {
                            "show_logout" -> showLoginDialog(this.owner, 0)
                            "show_login" -> showLoginDialog(this.owner, 1)
                            "show_require_login" -> showLoginDialog(this.owner, 2)
                        }
                    }
                }
            }
        }
    }

    private fun handleMediaAction(mediaInfo: MediaInfo) {
        when (caseId) {
            4 -> {
                // Case 4 refreshes only the row showing this item. indexOf compares with equals, a
                // missing item gives -1 and is skipped, and an adapter that is not a ListAdapter
                // makes the cast throw.
                if (this.owner.binding.rvDownloads.adapter != null) {
                    (this.owner.binding.rvDownloads.adapter as ListAdapter).let { adapter ->
                        val index = adapter.displayItems.indexOf(mediaInfo)
                        if (index >= 0) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            5 -> {
                this.owner.setMainActivityFlag()
                // Case 5 first dismisses any detail dialog already open, so only the newly
                // selected item's details stay on screen.
                dismissDialog(this.owner.childFragmentManager, "DialogMediaInfoDetail")
                MediaInfoDetailFragment(mediaInfo).show(this.owner.childFragmentManager, "DialogMediaInfoDetail")
            }
            else -> {
                this.owner.setMainActivityFlag()
                // The remaining cases ask for confirmation before deleting. Only the positive
                // button carries the item, through MediaActionClickListener with code 1, and the
                // dialog cannot be cancelled by back or outside touches.
                AlertDialog.Builder(this.owner.requireContext()).setMessage(this.owner.requireContext().getString(R.string.confirm_delete_file_message)).setNegativeButton(R.string.cancel_button_label, DismissClickListener()).setPositiveButton(R.string.ok_button_label, MediaActionClickListener(1, mediaInfo)).setCancelable(false).create().show()
            }
        }
    }

    // Dismisses the dialog fragment shown under the given tag, if any.
    private fun dismissDialog(fragmentManager: FragmentManager, tag: String) {
        val fragment: Fragment? = fragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    /**
     * Returns true only when the permission is granted, and logs the outcome either way.
     */
    private fun checkPermission(context: Context, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            Log.i("PermissionUtils", "Permission NOT granted: $permission")
            return false
        }
        Log.i("PermissionUtils", "Permission granted: $permission")
        return true
    }

    /**
     * Chooses texts and an analytics event by resultCode: 0 is logout, 1 is login, and any other
     * value is login-required. All three share one DialogResultHandler built with the same code.
     */
    private fun showLoginDialog(fragment: HomeFragment, resultCode: Int) {
        val activity: Activity = fragment.requireActivity()
        val listener = DialogResultHandler(fragment, resultCode)
        val builder = AlertDialog.Builder(activity)
        val statusTitle: Int
        val statusMessage: Int
        val statusPositiveButton: Int
        val statusNegativeButton: Int
        val event: String
        when (resultCode) {
            0 -> {
                statusTitle = R.string.logout_fb_desc_title
                statusMessage = R.string.logout_fb_desc_msg
                statusPositiveButton = R.string.logout_button_label
                statusNegativeButton = R.string.cancel_button_label
                event = "logout_facebook_popup_show"
            }
            1 -> {
                statusTitle = R.string.login_fb_desc_title
                statusMessage = R.string.login_fb_desc_msg
                statusPositiveButton = R.string.login_button_label
                statusNegativeButton = R.string.cancel_button_label
                event = "login_facebook_popup_show"
            }
            else -> {
                statusTitle = R.string.login_fb_required_title
                statusMessage = R.string.login_fb_required_msg
                statusPositiveButton = R.string.login_button_label
                statusNegativeButton = R.string.cancel_button_label
                event = "login_facebook_popup_show"
            }
        }
        builder.setTitle(statusTitle)
        builder.setMessage(activity.getString(statusMessage))
        // Each dialog kind has its own pair of button actions.
        builder.setPositiveButton(statusPositiveButton, DialogResultClickListener(listener, resultCode * 2))
        // The positive button gets resultCode*2 and the negative gets resultCode*2+1, so code 2
        // gives 4 and 5. Cancelling passes resultCode itself.
        builder.setNegativeButton(statusNegativeButton, DialogResultClickListener(listener, resultCode * 2 + 1))
        builder.setOnCancelListener(DialogResultCancelListener(listener, resultCode))
        builder.setCancelable(true)
        // The created dialog is handed to DialogHolder.register and is not shown directly in this
        // method.
        DialogHolder.register(builder.create())
        // Analytics failures are swallowed, so the flag on the following line is still set.
        try {
            getAnalytics().logEvent(event, null)
        } catch (unused: Throwable) {
        }
        AdsManager.excludedActivityPaused.set(true)
    }
}
