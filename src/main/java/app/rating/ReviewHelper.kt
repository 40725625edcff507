/*
 * Holds the Play review manager and the review info read by RateAppDialogFragment; reviewInfo
 * stays null until assigned.
 */
package app.rating

import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewHelper (context: Context, minKeyConfigs: Map<*, *>) {
    val minKeyConfigs: Map<*, *> = minKeyConfigs
    /**
     * Any Throwable during creation leaves this null.
     */
    val reviewManager: ReviewManager? = try {
        ReviewManagerFactory.create(context.applicationContext ?: context)
    } catch (e: Throwable) {
        null
    }
    var reviewInfo: ReviewInfo? = null
}
