/*
 * Handles incoming push messages by reading a message id from the intent extras and logging it
 * with the message's data map. The id comes from "google.message_id", or from "message_id" when
 * the first key is absent.
 */
package com.video.downloader.noti5

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import logging.AppLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class GIDFirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // The `!!` throws a NullPointerException if the converted intent has no extras, so every
        // message is expected to carry them.
        val bundle = message.toIntent().extras!!
        // The null check below falls back to the second key, so `messageId` stays null only if
        // neither key holds a string.
        var messageId = bundle.getString("google.message_id")
        if (messageId == null) {
            messageId = bundle.getString("message_id")
        }
        if (message.data == null) {
            // Collect the developer-defined payload, skipping reserved keys.
            val data = ArrayMap<String, String>()
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String) {
                    if (key.startsWith("google.") || key.startsWith("gcm.") || key == "from" || key == "message_type" || key == "collapse_key") {
                        continue
                    }
                    data.put(key, value)
                }
            }
        }
        AppLogger.log("GIDFirebaseMessageService onMessageReceived $messageId , ${message.data}")
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
