package dash

import com.google.android.exoplayer2.upstream.Loader
import java.io.IOException

/**
 * A DASH media source: its manifest loader and the error that stopped the last manifest load.
 */
class DashSource(@JvmField val loader: Loader) {
    /**
     * Null until a manifest load fails. Holds only the most recent failure.
     */
    @JvmField
    var manifestError: IOException? = null
}
