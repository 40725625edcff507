/*
 * Wraps a row whose inflated root must be a NativeAdView; any other root fails the cast.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewHolder(adapter: LanguageAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val nativeAdView: NativeAdView = itemView as NativeAdView

}
