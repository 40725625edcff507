package app.util

import android.content.Intent

/**
 * A broadcast waiting for delivery with the receiver entries it matched.
 */
class PendingBatch(@JvmField val intent: Intent, @JvmField val entries: ArrayList<*>)
