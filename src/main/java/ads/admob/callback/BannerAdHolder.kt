/*
 * Creates one Google Mobile Ads AdView for a banner and holds the atomic loading and loaded flags
 * that AdListenerAdapter updates when loads finish. The init block sets the unit id and size, then
 * attaches AdListenerAdapter with type 0 and a DispatchAdapter with code 4, so this holder is the
 * owner that both receive.
 */
package ads.admob.callback

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import ads.admob.callback.AdEventListener
import app.dispatch4.DispatchAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicBoolean
import ads.BannerAd

internal class BannerAdHolder(
    context: Context,
    adUnitId: String,
    size: String,
    val collapsible: Boolean,
) : BannerAd() {

    var listener: AdEventListener? = null
    val loading = AtomicBoolean(false)
    val loaded = AtomicBoolean(false)
    var placement: String = "default"
    val adView: AdView? = AdView(context)

    init {
        val view = adView!!
        view.adUnitId = adUnitId
        // Named sizes map to fixed AdSize constants; any other string, including a misspelled
        // name, gets a portrait anchored adaptive banner as wide as the screen in dp.
        view.adSize = when (size) {
            "banner" -> AdSize.BANNER
            "full_banner" -> AdSize.FULL_BANNER
            "large_banner" -> AdSize.LARGE_BANNER
            "leaderboard" -> AdSize.LEADERBOARD
            "medium_rectangle" -> AdSize.MEDIUM_RECTANGLE
            else -> {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                val display = wm.defaultDisplay
                display.getMetrics(dm)
                val density = dm.density
                val widthPixels = dm.widthPixels
                // Width in dp is pixels divided by density, truncated, so 1080 px at density 2.75
                // gives 392.7, which becomes 392.
                val adWidth = (widthPixels.toFloat() / density).toInt()
                AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, adWidth)
            }
        }
        loading.set(false)
        loaded.set(false)
        placement = "default"
        // Type 0 makes AdListenerAdapter cast this object to BannerAdHolder and touch its loaded,
        // loading, adView and listener members, so those must stay in step with that class.
        view.adListener = AdListenerAdapter(this, 0)
        view.onPaidEventListener = DispatchAdapter(this, 4)
    }
}
