/*
 * Runs as the callback handed to the rewarded or rewarded-interstitial ad calls. Every branch,
 * whatever the variant, calls startDownload on the activity with the fragment's pendingAd and
 * false, so a null pendingAd throws here.
 */
package app.shop

import com.video.downloader.activity.MainActivity

class ReachLimitUpgradeAction(
    @JvmField val activity: MainActivity,
    @JvmField val fragment: ReachLimitDialogFragment,
    @JvmField val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (this.variant) {
            0 -> {
                when (this.variant) {
                    0 -> this.activity.startDownload(this.fragment.pendingAd!!, false)
                    else -> this.activity.startDownload(this.fragment.pendingAd!!, false)
                }
            }

            else -> {
                when (this.variant) {
                    0 -> this.activity.startDownload(this.fragment.pendingAd!!, false)
                    else -> this.activity.startDownload(this.fragment.pendingAd!!, false)
                }
            }
        }
    }
}
