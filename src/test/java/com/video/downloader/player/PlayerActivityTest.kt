/*
 * Exercises the video player screen under Robolectric, after the download library's provider has
 * been set up. PlayerActivity is opened by class name with the file path in the "path" extra, and
 * its ExoPlayer is taken from the screen's PlayerView. waitFor runs the main looper until the
 * player's state changes arrive. Clips are made with /usr/bin/ffmpeg from a 32x32 test pattern at
 * one frame a second. The tests cover seeking with fast-forward and rewind, the error text for a
 * missing file, the speed panel, and the rotate, lock and mute buttons.
 */
package com.video.downloader.player

import android.content.Intent
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val name = "com.video.downloader.player.PlayerActivity"

    // Android creates the download library's provider, which holds the app context, at process
    // start.
    @Before
    fun startProvider() {
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
    }

    /**
     * Loads the class through Class.forName and asSubclass, and setup() brings the activity to the
     * resumed, visible state before it is returned.
     */
    private fun open(path: String): Activity {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), name).putExtra("path", path)
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
    }

    /**
     * Both lookups are asserted non-null, so a layout without playerView, or a view with no player
     * attached, fails right here.
     */
    private fun Activity.player(): Player = findViewById<PlayerView>(R.id.playerView)!!.player!!

    // The player runs on its own thread: the main looper is run until the condition holds.
    private fun waitFor(condition: () -> Boolean) {
        // The deadline is 20 s of wall time, and the final assertion checks the condition once
        // more, so a timeout fails the test.
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Each call overwrites clip.mp4 in the temporary folder because of -y. A clip of n seconds at
     * 1 fps has n frames, so video(25) gives the 25000 ms duration asserted below.
     */
    private fun video(seconds: Int): File {
        val file = File(tmp.root, "clip.mp4")
        val process = ProcessBuilder(
            "/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
            "-i", "testsrc=duration=$seconds:size=32x32:rate=1", "-c:v", "mpeg4", file.path
        ).redirectErrorStream(true).start()
        assertEquals(0, process.waitFor())
        return file
    }

    @Test
    fun playsTheFileAndSeeksBy10s() {
        val activity = open(video(25).path)
        val player = activity.player()
        waitFor { player.playbackState == Player.STATE_READY }
        assertEquals(25000L, player.duration)
        // While paused the position does not move, so one fast-forward tap must land exactly 10000
        // ms past start and one rewind tap must return to start.
        player.pause()
        val start = player.currentPosition
        activity.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)!!.performClick()
        waitFor { player.currentPosition == start + 10000 }
        activity.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_rew)!!.performClick()
        waitFor { player.currentPosition == start }
    }

    @Test
    fun missingFileShowsThePlayersError() {
        val activity = open(File(tmp.root, "gone.mp4").path)
        val player = activity.player()
        waitFor { player.playerError != null }
        val message = activity.findViewById<TextView>(com.google.android.exoplayer2.ui.R.id.exo_error_message)!!
        assertEquals(View.VISIBLE, message.visibility)
        assertTrue(message.text.startsWith("Cannot play this video"))
    }

    @Test
    fun speedPanelSetsSpeedAndCloses() {
        val activity = open(video(3).path)
        val player = activity.player()
        val playerView = activity.findViewById<PlayerView>(R.id.playerView)!!
        val panel = activity.findViewById<View>(R.id.playSpeedControlView)!!
        // The panel is shown and the controller is disabled by hand, so the assertions can check
        // that picking a speed undoes both: the panel becomes GONE and the controller is used
        // again.
        panel.visibility = View.VISIBLE
        playerView.useController = false
        // btnSpeed5 corresponds to 3.0x. The player speed, the tvSpeed label and the button's
        // selected state all follow it, and btnSpeed2 is left deselected.
        activity.findViewById<View>(R.id.btnSpeed5)!!.performClick()
        assertEquals(3.0f, player.playbackParameters.speed)
        assertEquals("3.0x", activity.findViewById<TextView>(R.id.tvSpeed)!!.text.toString())
        assertTrue(activity.findViewById<View>(R.id.btnSpeed5)!!.isSelected)
        assertFalse(activity.findViewById<View>(R.id.btnSpeed2)!!.isSelected)
        assertEquals(View.GONE, panel.visibility)
        assertTrue(playerView.useController)
    }

    @Test
    fun rotateLockAndMuteChangeThePlayer() {
        val activity = open(video(3).path)
        val player = activity.player()
        val playerView = activity.findViewById<PlayerView>(R.id.playerView)!!
        val mute = activity.findViewById<View>(R.id.btnMuteVolume)!!
        mute.performClick()
        assertEquals(0f, player.volume)
        mute.performClick()
        assertEquals(1f, player.volume)

        activity.findViewById<View>(R.id.btnRotatePlayer)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)

        val lock = activity.findViewById<View>(R.id.btnLockScreen)!!
        // Locking hides the controller and the mute button; a second tap on the same button
        // restores both.
        lock.performClick()
        assertFalse(playerView.useController)
        assertEquals(View.GONE, mute.visibility)
        lock.performClick()
        assertTrue(playerView.useController)
        assertEquals(View.VISIBLE, mute.visibility)
    }
}
