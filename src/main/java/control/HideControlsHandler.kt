package control

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.all.social.video.downloader.R
import com.video.downloader.player.view.PlayExtControlView

/**
 * Hides the lock button of a locked player a while after it was shown; the overlay then takes taps
 * again, so a tap brings the button back.
 */
class HideControlsHandler(private val controlView: PlayExtControlView) : Handler(Looper.getMainLooper()) {
    /**
     * Runs on the main looper, so it may touch views. Any message hides the button, whatever its
     * what.
     */
    override fun handleMessage(msg: Message) {
        // Only while the player is locked; an unlocked player keeps its lock button.
        if (controlView.playerView?.useController == false) {
            // If the button is not found, only the overlay's clickability changes.
            controlView.findCachedView(R.id.btnLockScreen)?.visibility = View.GONE
            controlView.isClickable = true
        }
    }
}
