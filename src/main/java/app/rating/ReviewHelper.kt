package app.rating

import android.content.Context
import app.review.ReviewInfo
import app.review.ReviewManagerImpl
import com.google.android.gms.internal.measurement.k4_2

class ReviewHelper (context: Context, minKeyConfigs: Map<*, *>) {
    val minKeyConfigs: Map<*, *> = minKeyConfigs
    /**
     * Any failure while building the manager leaves it null, which sends the positive button to
     * the fallback.
     */
    val reviewManager: k4_2? = try {
        k4_2(ReviewManagerImpl(context.applicationContext ?: context))
    } catch (e: Throwable) {
        null
    }
    /**
     * Stays null until set elsewhere; while null, the rate button uses the fallback.
     */
    var reviewInfo: ReviewInfo? = null
}
