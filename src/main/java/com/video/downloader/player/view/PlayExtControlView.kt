/*
 * Overlays extra controls on an ExoPlayer PlayerView for rotating the screen, locking the controls
 * and muting. The host must assign playerView and activity after construction; until then, rotate
 * and mute taps do nothing. Child buttons are found through findCachedView, and every click goes
 * through the single onClick, including taps on the overlay itself. Locking turns off the
 * PlayerView's own controller and posts message 0 to hideHandler after 4000 ms.
 */
package com.video.downloader.player.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.ui.PlayerView
import control.HideControlsHandler
import com.google.android.exoplayer2.ExoPlayer

class PlayExtControlView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), View.OnClickListener {

    /**
     * Created lazily by findCachedView and maps view ids to the children found for them.
     */
    var childrenCache: HashMap<Int, View?>? = null

    var playerView: PlayerView? = null
    @JvmField
    val hideHandler: HideControlsHandler
    var activity: Activity? = null

    // Looks a child view up once and keeps it by id
    fun findCachedView(id: Int): View? {
        if (childrenCache == null) {
            childrenCache = HashMap()
        }

        var view: View? = childrenCache!![id]
        // A null entry means the id was either never looked up or not found, so both cases fall
        // through to findViewById again.
        if (view == null) {
            view = findViewById(id)
            childrenCache!![id] = (view)
        }

        return view
    }

    init {
        inflate(context, R.layout.exoplayer_ext_control_view, this)
        findCachedView(R.id.btnRotatePlayer)?.setOnClickListener(this)
        findCachedView(R.id.btnLockScreen)?.setOnClickListener(this)
        findCachedView(R.id.btnMuteVolume)?.setOnClickListener(this)

        setOnClickListener(this)
        hideHandler = HideControlsHandler(this)
        // setOnClickListener above marks the view clickable, so this line must come after it to
        // keep the overlay from catching taps until it is made clickable again.
        isClickable = false
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.btnRotatePlayer) {
                if (activity != null) {
                    // Any orientation other than landscape, such as portrait or undefined,
                    // switches to user landscape, and landscape goes back to portrait.
                    if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        activity!!.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    } else {
                        activity!!.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                }
            } else if (v.id == R.id.btnLockScreen) {
                // Locking hides the player controls and the other buttons until unlocked
                if (playerView != null && playerView!!.useController) {
                    // Reached only when playerView exists and its controller is on; a null
                    // playerView falls into the unlock branch, which just shows the buttons.
                    playerView!!.useController = false
                    findCachedView(R.id.btnRotatePlayer)?.visibility = GONE
                    findCachedView(R.id.btnMuteVolume)?.visibility = GONE
                    (findCachedView(R.id.btnLockScreen) as ImageView).setImageResource(R.drawable.ic_lock)
                    playerView!!.hideController()
                    // Uses the same 4000 ms delay and message 0 as a tap on the overlay.
                    hideHandler.sendEmptyMessageDelayed(0, 4000)
                    // The overlay stays shown while locked so the lock button can still be
                    // reached.
                    visibility = VISIBLE
                } else {
                    playerView?.useController = true
                    findCachedView(R.id.btnRotatePlayer)?.visibility = VISIBLE
                    findCachedView(R.id.btnMuteVolume)?.visibility = VISIBLE
                    (findCachedView(R.id.btnLockScreen) as ImageView).setImageResource(R.drawable.ic_lock_open)
                    playerView?.showController()
                }
            } else if (v.id == R.id.btnMuteVolume) {
                if (playerView != null && playerView!!.player != null) {
                    if (playerView!!.player is ExoPlayer) {
                        // Toggles between exactly 0 and 1, so any nonzero volume such as 0.5 is
                        // muted, and unmuting always restores full volume 1 rather than the
                        // earlier level.
                        if (playerView!!.player!!.volume == 0f) {
                            playerView!!.player!!.volume = 1f
                            (findCachedView(R.id.btnMuteVolume) as ImageView).setImageResource(R.drawable.ic_volume_on)
                        } else {
                            playerView!!.player!!.volume = 0f
                            (findCachedView(R.id.btnMuteVolume) as ImageView).setImageResource(R.drawable.ic_volume_off)
                        }
                    }
                }
            } else if (this == v) {
                // A tap on the overlay brings the hidden lock button back for a while
                val lockButton = findCachedView(R.id.btnLockScreen)
                if (lockButton != null && lockButton.visibility != VISIBLE) {
                    lockButton.visibility = VISIBLE
                    // Restarts the 4000 ms timer and drops clickability, so further overlay taps
                    // are ignored until it is set again.
                    hideHandler.sendEmptyMessageDelayed(0, 4000)
                    isClickable = false
                }
            }
        }
    }
}
