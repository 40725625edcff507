/*
 * Reacts to a broadcast carrying a notification tag and id. It dismisses that notification, then
 * waits for the download manager's completion task to finish. When it finishes, the outcome is
 * passed to a `MediaInfoCallback` built from the manager and the tag.
 */
package com.video.downloader.noti5

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.font.MediaInfoCallback
import com.google.android.gms.internal.ads.xn
import db.ServiceLocator

class RetryBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        xn.t("RetryBroadcastReceiver onReceive ${intent?.getStringExtra("android.intent.extra.NOTIFICATION_TAG")} , ${intent?.getIntExtra("android.intent.extra.NOTIFICATION_ID", -1)}")
        // A null context or intent ends the call here, after the first line has run.
        context ?: return
        intent ?: return
        // Every `Throwable` is swallowed, so a failure after `cancel` leaves the notification
        // dismissed with no retry.
        try {
            val tag = intent.getStringExtra("android.intent.extra.NOTIFICATION_TAG")
            val id = intent.getIntExtra("android.intent.extra.NOTIFICATION_ID", -1)
            // The -1 default means a missing id is rejected. An id of 0 and an empty tag are
            // rejected too.
            if (!tag.isNullOrEmpty() && id > 0) {
                NotificationManagerCompat.from(context).cancel(tag, id)

                val manager = ServiceLocator.getInstance().getDownloadManager()

                // Run the retry once the download manager is ready.
                val listener = MediaInfoCallback(manager, tag, 8)
                // If the task has already completed, the listener is still called, so the retry
                // does not depend on timing.
                manager.completionSource.task.addOnCompleteListener { listener.invoke(it) }
            }
        } catch (t: Throwable) {
        }
    }
}
