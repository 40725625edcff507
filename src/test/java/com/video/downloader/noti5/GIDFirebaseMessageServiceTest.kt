/*
 * Checks the push-message path under Robolectric. The merged manifest must register exactly one
 * service for the Firebase messaging event action in this package, since single() fails on zero or
 * several matches. That service, built through Robolectric, must log each received message, and
 * the last line under AppLogger's tag, read back from ShadowLog, must contain the message id and
 * the data entries.
 */
package com.video.downloader.noti5

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GIDFirebaseMessageServiceTest {
    @Test
    fun aPushReachesTheManifestsServiceAndIsLogged() {
        val app = RuntimeEnvironment.getApplication()
        val found = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        )
        assertEquals(GIDFirebaseMessageService::class.java.name, found.single().serviceInfo.name)

        // Logging is switched on before the message arrives, because the assertions read the last
        // line logged under AppLogger.tag.
        AppLogger.enabled = true
        val service = Robolectric.buildService(GIDFirebaseMessageService::class.java).create().get()
        // Without google.message_id the id falls back to message_id.
        val push = Bundle().apply {
            putString("message_id", "m-7")
            putString("gid.download_url", "https://www.instagram.com/reel/abc/")
            putString("google.delivered_priority", "high")
        }
        service.onMessageReceived(RemoteMessage(push))
        val line = ShadowLog.getLogsForTag(AppLogger.tag).last().msg
        assertTrue(line, line.contains("onMessageReceived m-7 , {"))
        assertTrue(line, line.contains("gid.download_url=https://www.instagram.com/reel/abc/"))
    }
}
