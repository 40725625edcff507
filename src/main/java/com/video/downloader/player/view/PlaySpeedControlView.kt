/*
 * Shows a panel of five playback-speed buttons over an ExoPlayer PlayerView and applies the chosen
 * speed. Each button maps to an index into speeds. setSpeed then changes the player's parameters,
 * marks the matching button selected, updates both speed labels, hides the panel and re-enables
 * the player controller. Tapping the panel background closes it without changing the speed. The
 * host must set playerView, and an optional dismiss listener is used to show the controller again.
 */
package com.video.downloader.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.ui.PlayerView
import control.OnDismissListener
import com.google.android.exoplayer2.PlaybackParameters
import app.player.SpeedDismissAdapter

class PlaySpeedControlView(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet), View.OnClickListener {
    var childrenCache: HashMap<Int, View?>? = null

    @JvmField
    val speeds: FloatArray = floatArrayOf(0.5f, 1.0f, 1.5f, 2.0f, 3.0f)

    private var dismissListener: OnDismissListener? = null

    var playerView: PlayerView? = null

    init {
        inflate(context, R.layout.change_play_speed_layout, this)
        setOnClickListener(this)
        findCachedView(R.id.btnSpeed1)?.setOnClickListener(this)
        findCachedView(R.id.btnSpeed2)?.setOnClickListener(this)
        findCachedView(R.id.btnSpeed3)?.setOnClickListener(this)
        findCachedView(R.id.btnSpeed4)?.setOnClickListener(this)
        findCachedView(R.id.btnSpeed5)?.setOnClickListener(this)
        // Marks 1.0x, at index 1, as the starting selection.
        findCachedView(R.id.btnSpeed2)?.isSelected = true
    }

    // Looks a child view up once and keeps it by id
    fun findCachedView(id: Int): View? {
        if (childrenCache == null) {
            childrenCache = HashMap<Int, View?>()
        }

        var view: View? = childrenCache!![id]
        if (view == null) {
            view = this.findViewById(id)
            childrenCache!![id] = (view)
        }

        return view
    }

    fun getOnDismissListener(): OnDismissListener? = dismissListener

    fun setOnDismissListener(onDismiss: OnDismissListener) {
        dismissListener = onDismiss
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (this == v) {
                playerView?.useController = true
                setVisibility(GONE)
                val listener = dismissListener
                if (listener != null) {
                    // The listener must be a SpeedDismissAdapter, since the cast throws otherwise;
                    // the playerView of its activity is then asked to show its controller.
                    val dismissPlayerView = (listener as SpeedDismissAdapter).activity.playerView
                    if (dismissPlayerView != null) {
                        dismissPlayerView.showController()
                    }
                }
            } else if (R.id.btnSpeed1 == v.id) {
                setSpeed(0)
            } else if (R.id.btnSpeed2 == v.id) {
                setSpeed(1)
            } else if (R.id.btnSpeed3 == v.id) {
                setSpeed(2)
            } else if (R.id.btnSpeed4 == v.id) {
                setSpeed(3)
            } else if (R.id.btnSpeed5 == v.id) {
                setSpeed(4)
            }
        }
    }

    fun setSpeed(speedIndex: Int) {
        // With no player attached nothing changes, and the panel stays visible.
        if (playerView != null && playerView!!.player != null) {
            val parameters = playerView!!.player!!.playbackParameters
            // speedIndex must be between 0 and 4, or the array access throws.
            val speed = speeds[speedIndex]
            // The current pitch is carried over so that only the speed changes.
            val pitch = parameters.pitch
            (findCachedView(R.id.tvCurrentPlaySpeed) as TextView).setText(
                String.format("%.1fx", speed)
            )
            // Exactly one button ends up selected, and all five buttons must exist in the layout
            // because of the !! below.
            val v =
                listOf(
                    findCachedView(R.id.btnSpeed1),
                    findCachedView(R.id.btnSpeed2),
                    findCachedView(R.id.btnSpeed3),
                    findCachedView(R.id.btnSpeed4),
                    findCachedView(R.id.btnSpeed5)
                )
            for ((i, view) in v.withIndex()) {
                view!!.isSelected = i == speedIndex
            }

            val newParameters = PlaybackParameters(speed, pitch)
            playerView!!.player!!.playbackParameters = newParameters
            visibility = GONE
            // Uses the same %.1f format as the panel label, so 0.5f shows as 0.5x and 3.0f as
            // 3.0x, with the default locale's decimal separator; the label is updated only if the
            // PlayerView layout has a tvSpeed view.
            if (playerView?.findViewById<TextView>(R.id.tvSpeed) != null) {
                playerView?.findViewById<TextView>(R.id.tvSpeed)
                    ?.setText(String.format("%.1fx", speed))
            }
            // Mirrors the background-tap path in onClick: the controller is re-enabled and then
            // shown through the activity of the dismiss listener.
            playerView!!.useController = true
            val listener = dismissListener
            if (listener != null) {
                val dismissPlayerView = (listener as SpeedDismissAdapter).activity.playerView
                if (dismissPlayerView != null) {
                    dismissPlayerView.showController()
                }
            }
        }
    }
}
