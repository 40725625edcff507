/*
 * Handles a rewarded ad reaching its daily limit by setting the shared flag and logging a
 * reach_daily_limit event; the when has only an else branch, so type has no effect.
 */
package ads.admob.callback

import ads.base.BaseRewardedAd
import ads.base.FullScreenContentListener
import config.AdsConfig
import kotlin.jvm.internal.Ref

/**
 * Cùng logic `onDailyLimitReached` cho mọi type.
 */
internal class RewardGrantor(
    private val flag: Ref.BooleanRef,
    private val type: Int,
) : FullScreenContentListener {

    private val limitReason = "reach_daily_limit"
    override fun onDailyLimitReached(ad: BaseRewardedAd) {
        when (type) {
            else -> {
                // The flag is a Ref.BooleanRef passed in at construction, so the caller holding
                // the same reference sees this change.
                flag.element = true
                AdsConfig.logEvent(limitReason)
            }
        }
    }
}
