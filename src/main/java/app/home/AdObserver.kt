/*
 * Reacts to ad-related LiveData emissions for four screens, choosing the behaviour from kind: 0
 * flags the splash once the select_language ad has loaded, 1 adjusts the settings list's bottom
 * padding, 2 places the select_language ad on the language screen, and any other value places the
 * quit_app ad on the quit screen. The target fragment and the emitted value are cast to the type
 * each branch expects, so a mismatched kind, fragment or value type throws ClassCastException.
 * Native ads are inflated into the same big native layout and have their assets bound before the
 * ad is attached, while ads that already are Views are added as they are.
 */
package app.home

import ads.AdSlot
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.remoteconfig.RemoteConfigValues
import app.shop.QuitAppFragment
import best.getitdone.ads.AdsManager
import com.all.social.video.downloader.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.xn
import listeners.ViewLayoutListener

/**
 * kind must match the concrete type of target: SplashFragment for 0, SettingsFragment for 1,
 * SelectLanguageFragment for 2, QuitAppFragment for anything else.
 */
class AdObserver(
    val kind: Int,
    val target: Fragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val splash = target as SplashFragment
                val map = value as HashMap<String, AdSlot>
                val slot = map["select_language"]
                // Only a slot with a non-null ad counts; SplashTimeoutRunnable polls
                // languageLoaded on first open and leaves the splash as soon as it turns true, and
                // this code never clears it.
                if (slot?.ad != null) splash.languageLoaded.set(true)
            }

            1 -> {
                val sf = target as SettingsFragment
                // true means an ad sits under the list, so the list needs room at the bottom;
                // false takes that room away again.
                val show = value as Boolean
                val list = sf.binding.list

                val pl = list.paddingLeft
                val pt = list.paddingTop

                if (show) {
                    val pr = list.paddingRight
                    val context = sf.requireContext()
                    val adHeight = AdsManager.getAdCount(context)

                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val dm = DisplayMetrics().also { wm.defaultDisplay.getMetrics(it) }
                    // 4 dp converted to pixels (densityDpi / 160 is the dp scale) plus the value
                    // from AdsManager.getAdCount; at 480 dpi and a returned value of 150 the
                    // padding is 12 + 150 = 162 px.
                    val paddingBottom = (dm.densityDpi.toFloat() * 4f / 160f).toInt() + adHeight

                    list.setPadding(pl, pt, pr, paddingBottom)
                } else {
                    list.setPadding(pl, pt, list.paddingRight, 0)
                }
            }

            2 -> {
                val slm = target as SelectLanguageFragment
                val map = value as HashMap<String, AdSlot>
                val slot = map["select_language"]

                // A missing select_language entry means there is no ad for this screen, so the
                // else branch drops the list's bottom padding to 0 instead.
                if (slot != null) {
                    val ad = slot.ad
                    // A NativeAd is bound into an inflated layout, an ad that already is a View is
                    // used directly, and any other type yields null so nothing is added.
                    val adView: View? = when (ad) {
                        is NativeAd -> {
                            val adview = LayoutInflater.from(slm.context)
                                .inflate(R.layout.admob_native_ad_big_item, null, false) as NativeAdView
                            adview.visibility = View.VISIBLE

                            val adIcon = adview.findViewById<ImageView>(R.id.ad_icon)!!
                            // Icon and call-to-action are set to GONE when the ad lacks that
                            // asset, so the layout closes the gap rather than showing an empty
                            // view.
                            if (ad.icon != null) {
                                adIcon.visibility = View.VISIBLE
                                adIcon.setImageDrawable(ad.icon!!.drawable)
                            } else {
                                adIcon.visibility = View.GONE
                            }
                            adview.iconView = adIcon

                            val headline = adview.findViewById<TextView>(R.id.ad_headline)!!
                            headline.text = ad.headline
                            adview.headlineView = headline

                            val body = adview.findViewById<TextView>(R.id.ad_body)!!
                            if (body != null) {
                                body.text = ad.body
                                adview.bodyView = body
                            }

                            val adMedia = adview.findViewById<MediaView>(R.id.ad_media)!!
                            if (adMedia != null) {
                                adview.mediaView = adMedia
                                if (ad.mediaContent != null) adMedia.mediaContent = ad.mediaContent
                            }

                            val cta = adview.findViewById<Button>(R.id.ad_call_to_action)!!
                            if (ad.callToAction != null) {
                                cta.visibility = View.VISIBLE
                                cta.text = ad.callToAction
                            } else {
                                cta.visibility = View.GONE
                            }
                            adview.callToActionView = cta
                            // setNativeAd comes after every asset view is registered on the
                            // NativeAdView, which the Google Mobile Ads SDK uses to track clicks
                            // and impressions on those views.
                            adview.setNativeAd(ad)
                            adview
                        }

                        is View -> ad
                        else -> null
                    }

                    if (adView != null) {
                        adView.addOnLayoutChangeListener(ViewLayoutListener(slm, 2))
                        // Clearing the container first keeps at most one ad in it when the map is
                        // emitted again.
                        slm.binding.container.removeAllViews()
                        slm.binding.container.addView(adView)
                    }
                } else {
                    val list = slm.binding.list
                    val left = list.paddingLeft
                    val top = list.paddingTop
                    list.setPadding(left, top, list.paddingRight, 0)
                }
            }

            else -> {
                val qaf = target as QuitAppFragment
                val map = value as HashMap<String, AdSlot>
                val ad = map["quit_app"]?.ad

                val host = qaf.activity
                val ctx = qaf.context
                // Nothing is built while the fragment is detached from its activity.
                if (host == null || ctx == null) return

                // An ad that is neither a NativeAd nor a View leaves the container as it was.
                when (ad) {
                    is NativeAd -> {
                        val adview = LayoutInflater.from(ctx)
                            .inflate(R.layout.admob_native_ad_big_item, null, false) as NativeAdView
                        adview.visibility = View.VISIBLE

                        val adIcon = adview.findViewById<ImageView>(R.id.ad_icon)!!
                        if (ad.icon != null) {
                            adIcon.visibility = View.VISIBLE
                            adIcon.setImageDrawable(ad.icon!!.drawable)
                        } else {
                            adIcon.visibility = View.GONE
                        }
                        adview.iconView = adIcon

                        val headline = adview.findViewById<TextView>(R.id.ad_headline)!!
                        headline.text = ad.headline
                        adview.headlineView = headline

                        val body = adview.findViewById<TextView>(R.id.ad_body)!!
                        if (body != null) {
                            body.text = ad.body
                            adview.bodyView = body
                        }

                        val adMedia = adview.findViewById<MediaView>(R.id.ad_media)!!
                        if (adMedia != null) {
                            adview.mediaView = adMedia
                            if (ad.mediaContent != null) adMedia.mediaContent = ad.mediaContent

                            val wmgr = adview.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display: Display = wmgr.defaultDisplay
                            val actualSize = Point().also { display.getSize(it) }
                            val ratio = RemoteConfigValues.getNativeAdsHeightRatio()
                            // Caps the media at a remote-config share of the screen height: a 2000
                            // px display with ratio 0.3 gives 600, so a media height of 800 is cut
                            // to 600; MATCH_PARENT and WRAP_CONTENT are negative and never
                            // changed.
                            val maxHeight = (actualSize.y * ratio).toInt()

                            xn.t("AdmobNativeAdViewItemHolder ${adMedia.layoutParams.height} , $maxHeight , $ratio")
                            if (adMedia.layoutParams.height > maxHeight) {
                                adMedia.layoutParams.height = maxHeight
                                // Editing layoutParams alone does not trigger a layout pass, so
                                // requestLayout makes the new height apply.
                                adMedia.requestLayout()
                                xn.t("AdmobNativeAdViewItemHolder ${adMedia.width} , ${adMedia.height}")
                            }
                        }

                        val cta = adview.findViewById<Button>(R.id.ad_call_to_action)!!
                        if (ad.callToAction != null) {
                            cta.visibility = View.VISIBLE
                            cta.text = ad.callToAction
                        } else {
                            cta.visibility = View.GONE
                        }
                        adview.callToActionView = cta
                        adview.setNativeAd(ad)

                        qaf.binding.nativeAdContainer.removeAllViews()
                        qaf.binding.nativeAdContainer.addView(adview)
                    }

                    is View -> {
                        qaf.binding.nativeAdContainer.removeAllViews()
                        qaf.binding.nativeAdContainer.addView(ad)
                    }
                }
            }
        }
    }
}
