/*
 * Handles the show lifecycle of an app-open ad. Every callback clears the manager's stored ad and
 * updates isAppOpenShowing, and a new load starts after dismissal or a failure to show. While the
 * ad is on screen the MainActivity banner container is hidden. Its earlier visibility is kept in
 * the shared ObjectRef and restored on dismissal.
 */
package ads.admob.callback

import android.content.Context
import ads.core.DefaultCallbacks
import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Ref

class FullScreenAdCallback(
    private val manager: AdmobManager,
    private val context: Context,
    private val visibilityHolder: Ref.ObjectRef<Int?>
) : FullScreenContentCallback() {
    /**
     * Both hooks are read once from DefaultCallbacks when this callback is built.
     */
    val onDismissed: (() -> Unit)? = DefaultCallbacks.onDismissed
    val onShown: (() -> Unit)? = DefaultCallbacks.onShown

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isAppOpenShowing = false
        // A failure to show reloads at once, and since nothing was hidden, no visibility is
        // restored.
        manager.loadAppOpenAd(context)
    }

    override fun onAdShowedFullScreenContent() {
        manager.appOpenAd = null
        manager.isAppOpenShowing = true
        val activity = manager.currentActivity
        if (activity is MainActivity) {
            // Hide the banner while the app-open ad covers the screen, remembering its visibility.
            val container = (activity as MainActivity).container
            // If container is null, element becomes null and dismissal then skips the restore.
            visibilityHolder.element = container?.visibility
            container?.visibility = 8
        }
        onShown?.invoke()
    }

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isAppOpenShowing = false
        manager.loadAppOpenAd(context)
        // A restore happens only when a visibility was saved at show time.
        if (visibilityHolder.element != null) {
            val activity = manager.currentActivity
            if (activity is MainActivity) {
                val container = (activity as MainActivity).container
                val vis = visibilityHolder.element
                // The saved value is applied to whichever MainActivity is current at dismissal,
                // which need not be the activity whose container was hidden.
                container?.visibility = vis!!
            }
        }
        onDismissed?.invoke()
    }
}
