/*
 * A broadcast receiver that finishes the application's current activity, if there is one, on any
 * broadcast it receives; it ignores the context and intent.
 */
package com.video.downloader.work

import android.content.BroadcastReceiver
import db.ServiceLocator
import logging.AppLogger

class KillAppReceiver : BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
        val activity = ServiceLocator.getApplication().currentActivity
        AppLogger.log("KillAppReceiver onReceive $activity")
        if (ServiceLocator.getApplication().currentActivity != null) {
            val activityInstance = ServiceLocator.getApplication().currentActivity
            activityInstance?.finish()
        }
    }
}
