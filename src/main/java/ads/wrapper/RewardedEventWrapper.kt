package ads.wrapper

import ads.admob.callback.RewardedAdHolder
import com.google.android.gms.ads.FullScreenContentCallback

/** Hands a wrapped rewarded ad's events to [listener]; the loaded ad goes into [holder]. */
class RewardedEventWrapper(
    val listener: MediationAdListener,
    val holder: RewardedAdHolder,
    val contentCallback: FullScreenContentCallback?,
    val onAdLoadedCallback: AdLoadedListener?,
)
