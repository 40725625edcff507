/*
 * Checks MainActivity's exit confirmation and the idle alarm it arms. The first test opens the
 * dialog twice, because Cancel dismisses it and Exit must be tried on a fresh instance found again
 * by its tag. The second test pauses the activity and fires the alarm that the pause left
 * scheduled.
 */
package app.shop

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import app.ui.assertViewsApart
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import download.MediaDownloadManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuitAppFragmentTest {

    @Before
    fun freshSingletons() {
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
    }

    @Test
    fun exitInTheQuitDialogFinishesAndCancelStays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showExitConfirm()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by the tag that showExitConfirm uses. assertViewsApart then lays it
        // out on a full screen and fails if any shown view overlaps another or leaves the screen.
        var quit = activity.supportFragmentManager.findFragmentByTag("PopupConfirmQuit") as QuitAppFragment
        assertViewsApart(quit.binding.root)
        quit.binding.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        activity.showExitConfirm()
        shadowOf(Looper.getMainLooper()).idle()
        quit = activity.supportFragmentManager.findFragmentByTag("PopupConfirmQuit") as QuitAppFragment
        quit.binding.btnExit.performClick()
        // No idle runs between the click and this check, so finishing must happen inside the click
        // itself, not in posted work.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theIdleAlarmSetOnPauseFinishesTheActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.pause()
        val alarms = shadowOf(controller.get().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Sending the scheduled PendingIntent by hand delivers what the alarm would deliver when
        // it goes off. Idling then lets its handling reach the activity.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }
}
