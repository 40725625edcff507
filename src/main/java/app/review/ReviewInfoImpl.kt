package app.review

import android.app.PendingIntent

/**
 * A review info as the review flow reads it: the review screen's intent, or that the flow is to be
 * skipped.
 */
class ReviewInfoImpl(
    val confirmationIntent: PendingIntent?,
    val skipFlow: Boolean
)
