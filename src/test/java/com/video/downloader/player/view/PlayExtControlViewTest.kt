/*
 * Tests the extra player controls view by itself, inside a plain Activity, with no player screen.
 * The view is built from an empty attribute set and then given a PlayerView holding a fresh
 * ExoPlayer, plus that activity. Clicks on rotate, mute and lock are checked against the requested
 * orientation, the player's volume, and the visibility of the controller and the buttons. The main
 * looper's clock is advanced past the lock button's hide delay, and the player is released at the
 * end.
 */
package com.video.downloader.player.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayExtControlViewTest {

    @Test
    fun rotateLockAndMute() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val playerView = PlayerView(activity)
        playerView.player = ExoPlayer.Builder(activity).build()
        val controls = PlayExtControlView(activity, Robolectric.buildAttributeSet().build())
        // The click handlers below act on playerView and activity, so both are assigned before any
        // click.
        controls.playerView = playerView
        controls.activity = activity
        val lock = controls.findViewById<View>(R.id.btnLockScreen)!!
        val mute = controls.findViewById<View>(R.id.btnMuteVolume)!!

        controls.findViewById<View>(R.id.btnRotatePlayer)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)

        mute.performClick()
        assertEquals(0f, playerView.player!!.volume)
        mute.performClick()
        assertEquals(1f, playerView.player!!.volume)

        lock.performClick()
        assertFalse(playerView.useController)
        assertEquals(View.GONE, mute.visibility)
        // The lock button hides after 4 s; a tap on the overlay brings it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, lock.visibility)
        controls.performClick()
        assertEquals(View.VISIBLE, lock.visibility)
        lock.performClick()
        assertTrue(playerView.useController)
        assertEquals(View.VISIBLE, mute.visibility)
        playerView.player!!.release()
    }
}
