package ads.wrapper

import ads.admob.callback.InterstitialAdHolder
import com.google.android.gms.ads.FullScreenContentCallback

/** Hands a wrapped interstitial's events to [listener]; the loaded ad goes into [holder]. */
class InterstitialEventWrapper(
    val listener: MediationAdListener,
    val holder: InterstitialAdHolder,
    val fullScreenListener: FullScreenContentCallback?,
    val onLoaded: AdLoadedListener?,
)
