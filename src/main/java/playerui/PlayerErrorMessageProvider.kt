package playerui

import android.content.Context
import android.util.Pair
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.util.ErrorMessageProvider

/**
 * Gives the player view the text it shows when playback fails, with the player's error code name.
 */
class PlayerErrorMessageProvider(private val context: Context) : ErrorMessageProvider<PlaybackException> {
    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> {
        // The error code name fills the string's placeholder.
        val message = context.getString(R.string.error_cannot_play_video, throwable.errorCodeName)
        // ExoPlayer reads the pair as error code 0 and the message the view shows.
        return Pair.create(0, message)
    }
}
