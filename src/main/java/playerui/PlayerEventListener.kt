package playerui

import android.app.Activity
import android.util.Log
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Player events of the player screen: a playback error is logged; the player view shows its message.
 */
class PlayerEventListener(private val activity: Activity) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        // A missing path extra is logged as "null".
        Log.e("PlayerActivity", "Cannot play " + activity.intent.getStringExtra("path"), error)
    }
}
