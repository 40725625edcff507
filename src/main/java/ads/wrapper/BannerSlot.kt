package ads.wrapper

import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/** A banner view and the container it is shown in. */
class BannerSlot(val container: ViewGroup?, val adView: AdView?)
