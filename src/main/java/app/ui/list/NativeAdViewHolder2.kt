/*
 * Holds an ad row whose root must be a NativeAdView, or construction throws.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val adView = view as NativeAdView
}
