/*
 * Listens for the end of mobile ads SDK initialization, marks the manager initialized, then runs
 * the optional callback.
 */
package ads.admob.callback

import ads.core.AdInitCallback
import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdmobInitListener(
    private val manager: AdmobManager,
    private val onComplete: AdInitCallback?
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        // The flag is set before the callback runs, so code the callback triggers already sees the
        // manager as initialized.
        manager.initialized.set(true)
        onComplete?.invoke()
    }
}
