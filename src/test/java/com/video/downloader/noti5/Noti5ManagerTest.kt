package com.video.downloader.noti5

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Noti5ManagerTest {
    @Test
    fun createsTheDownloadChannelAndBecomesTheInstance() {
        val context = RuntimeEnvironment.getApplication()
        val manager = Noti5Manager(context)

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("Downloads", nm.getNotificationChannel("DownloadChannel").name)
        assertSame(manager, Noti5Manager.instance)
    }
}
