/*
 * Full-screen player for a single media path passed in the "path" intent extra. `onCreate` wires
 * up the control views and either restores or defaults the track-selector parameters, the autoplay
 * flag and the resume window and position. `initializePlayer` builds the player only when there is
 * none. `releasePlayer` copies the live state back into those fields before discarding the player,
 * so the next build or `onSaveInstanceState` resumes from where playback stopped. Above API 23 the
 * player lives from `onStart` to `onStop`; otherwise it lives from `onResume` to `onPause`.
 */
package com.video.downloader.player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.audio.AudioAttributes as AudioSettings
import com.all.social.video.downloader.R
import com.applovin.impl.a.a.c_2
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerView
import com.liulishuo.okdownload.OkDownloadProvider
import com.video.downloader.player.view.PlayExtControlView
import com.video.downloader.player.view.PlaySpeedControlView
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory as FormatExtractors
import com.google.android.exoplayer2.MediaItem.Builder as MediaItemBuilder
import com.google.android.exoplayer2.ExoPlayer.Builder as PlayerBuilder
import com.google.android.exoplayer2.ExoPlayer as PlayerHandle
import com.google.android.exoplayer2.MediaItem as TrackInfo
import playerui.PlayerErrorMessageProvider
import playerui.PlayerEventListener
import app.player.SpeedDismissAdapter
import com.google.android.exoplayer2.source.ads.AdsLoader as AdsHandler
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory as SourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector as MediaTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters as SelectionParameters
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.Builder as SelectionParametersBuilder
import com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener as ControllerVisibilityListener
import com.google.android.exoplayer2.upstream.DefaultDataSource.Factory as DataSourceFactory
import com.google.android.exoplayer2.util.EventLogger as PlaybackEventLogger
import com.google.android.exoplayer2.util.Util
import java.util.Random

class PlayerActivity : AppCompatActivity(), View.OnClickListener, ControllerVisibilityListener {
    companion object {
        const val UNSET = 0
        // Saved instance state keys.
        private const val KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters"
        private const val KEY_WINDOW = "window"
        private const val KEY_POSITION = "position"
        private const val KEY_AUTO_PLAY = "auto_play"
    }

    /**
     * Stays null if the layout fails to inflate, since `onCreate` returns before looking it up.
     */
    var playerView: PlayerView? = null
    private var player: PlayerHandle? = null
    private var mediaItems: List<TrackInfo>? = null
    private var trackSelector: MediaTrackSelector? = null
    private var trackSelectorParameters: SelectionParameters? = null

    private var autoPlay = false
    /**
     * -1 means there is no saved start, and it is paired with `C.TIME_UNSET` in `resumePosition`.
     */
    private var resumeWindow = 0
    private var resumePosition: Long = 0
    private var mediaPath: String? = null
    private var adsLoader: AdsHandler? = null

    // Activity lifecycle
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On failure the activity finishes and shows a toast. `mediaPath` stays null, so any later
        // `initializePlayer` just calls `finish` again.
        try {
            setContentView(R.layout.activity_player)
        }catch (error: Throwable) {
            // cannot load our layout
            finish()
            val applicationContext = applicationContext
            // The application context is used because this activity is already finishing.
            if (applicationContext != null) {
                try {
                    val layoutCreateError = applicationContext.resources.getText(R.string.error_cannot_open_video_player)
                    Toast.makeText(applicationContext, layoutCreateError, Toast.LENGTH_LONG).show()
                }catch (ignored: Throwable) {

                }
            }
            return
        }

        mediaPath = intent.getStringExtra("path")
        // The `!!` calls below throw if the layout lacks these views.
        playerView = findViewById(R.id.playerView)!!
        playerView!!.setControllerVisibilityListener(this)
        playerView!!.setErrorMessageProvider(
            PlayerErrorMessageProvider(this)
        )
        playerView!!.requestFocus()
        playerView!!.setShowFastForwardButton(true)

        val ffmpegAudio = findViewById<PlayExtControlView>(R.id.playExtControlView)!!
        ffmpegAudio.playerView = playerView
        ffmpegAudio.activity = this

        val playSpeed = findViewById<PlaySpeedControlView>(R.id.playSpeedControlView)!!
        playSpeed.playerView = playerView
        playSpeed.setOnDismissListener(SpeedDismissAdapter(this))

        val tvSpeed = findViewById<TextView>(R.id.tvSpeed)!!
        tvSpeed.setOnClickListener(c_2(this, 9))

        // Recreation case: for example, a rotation at window 0, position 42000 ms restores those
        // values, and `initializePlayer` then seeks back to 0/42000 with the saved play/pause
        // state.
        if (savedInstanceState != null) {
            val trackSelectorParameters = savedInstanceState.getParcelable<Bundle>(KEY_TRACK_SELECTOR_PARAMETERS)
            if (trackSelectorParameters != null) {
                this.trackSelectorParameters = SelectionParameters.CREATOR.fromBundle(trackSelectorParameters)
            }
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            resumeWindow = savedInstanceState.getInt(KEY_WINDOW)
            resumePosition = savedInstanceState.getLong(KEY_POSITION)
        } else {
            // First launch case: default track selection, autoplay on, and no start position.
            val builder = SelectionParametersBuilder(this)
            trackSelectorParameters = builder.build()
            autoPlay = true
            resumeWindow = -1
            resumePosition = C.TIME_UNSET
        }
    }

    @SuppressLint("InlinedApi")
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Releasing saves the old item's state into the fields, and the fields are reset below so
        // the new path starts from the beginning. `onResume` rebuilds the player because `player`
        // is now null.
        releasePlayer()

        autoPlay = true
        resumeWindow = -1
        resumePosition = C.TIME_UNSET
        setIntent(intent)
        mediaPath = intent.getStringExtra("path")
    }

    public override fun onStart() {
        super.onStart()
        // From API 24, multi-window mode can keep a paused activity visible, so the player is tied
        // to `onStart`/`onStop` instead of resume/pause.
        if (Util.SDK_INT > 23) {
            initializePlayer()
            playerView?.let {
                val videoSurfaceView = it.videoSurfaceView
                // A `GLSurfaceView` must be told about resume and pause so its render thread
                // starts and stops with the activity.
                if (videoSurfaceView is GLSurfaceView) {
                    videoSurfaceView.onResume()
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The null check also covers newer APIs whenever `onStart` did not leave a player, such as
        // after `onNewIntent` released it.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
            playerView?.let {
                val videoSurfaceView = it.videoSurfaceView
                if (videoSurfaceView is GLSurfaceView) {
                    videoSurfaceView.onResume()
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // Up to API 23, the player is released on pause, mirroring its creation in `onResume`.
        if (Util.SDK_INT <= 23) {
            playerView?.let {
                val videoSurfaceView = it.videoSurfaceView
                if (videoSurfaceView is GLSurfaceView) {
                    videoSurfaceView.onPause()
                }
            }
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            playerView?.let {
                val videoSurfaceView = it.videoSurfaceView
                if (videoSurfaceView is GLSurfaceView) {
                    videoSurfaceView.onPause()
                }
            }
            releasePlayer()
        }
    }

    public override fun onDestroy() {
        // Clears the control views' references to this activity and its player view, so they no
        // longer point at a destroyed screen.
        detachControlViews()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, and nothing is done.
        if (grantResults.isEmpty()) {
            return
        }
        // Only the first permission's result decides. If it is granted, the player is initialized
        // again; if it is denied, the screen closes.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer()
        } else {
            showToast(R.string.storage_permission_denied)
            finish()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The values are refreshed from the live player first; otherwise the bundle would hold
        // whatever was recorded at creation or at the last release.
        updateTrackSelectorParameters()
        updateResumeState()
        if (trackSelectorParameters?.toBundle() != null) {
            outState.putParcelable(
                KEY_TRACK_SELECTOR_PARAMETERS,
                trackSelectorParameters!!.toBundle()
            )
        }
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
        outState.putInt(KEY_WINDOW, resumeWindow)
        outState.putLong(KEY_POSITION, resumePosition)
    }

    // Activity input
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view gets the first chance at key events such as media keys and D-pad input,
        // and the default handling runs only if it declines.
        return playerView!!.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    // OnClickListener methods
    override fun onClick(view: View) {
    }

    // ControllerVisibilityListener implementation
    override fun onVisibilityChange(visibility: Int) {
        // The extra control view follows the player controller: shown with it and removed from
        // layout when it hides.
        if (visibility == View.VISIBLE) {
            showControls()
        } else {
            findViewById<PlayExtControlView>(R.id.playExtControlView)?.setVisibility(View.GONE)
        }
    }

    // Internal methods
    private fun initializePlayer() {
        val path = mediaPath
        // Without a path there is nothing to play, so the screen closes.
        if (path == null) {
            finish()
            return
        }
        // When a player already exists, as after a permission grant, it is reused and only
        // re-seeked and re-prepared below.
        if (player == null) {
            val intent = intent
            val uri = Uri.parse(path)
            val itemBuilder = MediaItemBuilder()
            itemBuilder.setUri(uri)
            val items = listOf(itemBuilder.build())
            mediaItems = items
            if (items.isEmpty()) {
                return
            }
            val context = OkDownloadProvider.context
            // `DefaultDataSource` reads local file and content URIs as well as http(s), so `path`
            // may be any of these.
            val builder = SourceFactory(
                DataSourceFactory(context),
                FormatExtractors()
            )

            val selector = MediaTrackSelector(this)
            trackSelector = selector
            // Set in `onCreate` on both branches. It carries the user's track choices across
            // recreation and player rebuilds.
            val parameters = trackSelectorParameters!!
            if (parameters is SelectionParameters) {
                selector.setParameters(parameters)
            }
            val parametersBuilder =
                selector.parameters.buildUpon()
            selector.setParameters(parametersBuilder.build())
            adsLoader = null
            val playerBuilder = PlayerBuilder(
                this
            )
            // The seek back and forward buttons jump 10000 ms, which is 10 s.
            playerBuilder.setSeekBackIncrementMs(10000L)
            playerBuilder.setSeekForwardIncrementMs(10000L)
            playerBuilder.setMediaSourceFactory(builder)
            playerBuilder.setTrackSelector(trackSelector!!)

            player = playerBuilder.build()

            player!!.addListener(
                PlayerEventListener(this)
            )

            // `EventLogger` writes playback and track events to logcat.
            val eventLogger = PlaybackEventLogger(trackSelector)
            player!!.addAnalyticsListener(eventLogger)

            // set audio mode
            val attributes = AudioSettings.DEFAULT
            // Audio focus is handled by the player with these attributes.
            player!!.setAudioAttributes(attributes, true)

            // After a restore, this is false if the user had paused, so playback resumes paused.
            player!!.setPlayWhenReady(autoPlay)
            playerView!!.setPlayer(player)
        }

        val haveStartPosition = resumeWindow != -1
        if (haveStartPosition) {
            // Seeking before `setMediaItems` with reset set to false keeps this window and
            // position; for example, (0, 42000) starts the item at 42 s.
            player!!.seekTo(resumeWindow, resumePosition)
        }

        // Replace the playlist with the media items. Without a saved start, playback begins at the
        // first window with the position unset.
        player!!.setMediaItems(mediaItems!!, !haveStartPosition)
        // Preparation starts loading the media; playback begins only if play-when-ready is set.
        player!!.prepare()

        showControls()
    }

    private fun releasePlayer() {
        // The null check makes repeated calls harmless, since both the pause path and the stop
        // path can reach here.
        if (player != null) {
            // The state must be read before `release`, while the player still reports it.
            updateTrackSelectorParameters()
            updateResumeState()
            player!!.release()
            player = null
            // Together with the null player, this makes `initializePlayer` rebuild the item list
            // from `mediaPath`.
            mediaItems = emptyList()
            trackSelector = null
        }
    }

    private fun detachControlViews() {
        findViewById<PlayExtControlView>(R.id.playExtControlView)
            ?.let { e ->
                e.activity = null
                e.playerView = null
            }
        findViewById<PlaySpeedControlView>(R.id.playSpeedControlView)
            ?.playerView = null
    }

    private fun updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector!!.parameters
        }
    }

    private fun updateResumeState() {
        val thePlayer = player
        if (thePlayer != null) {
            autoPlay = thePlayer.getPlayWhenReady()
            resumeWindow = thePlayer.getCurrentWindowIndex()
            // Clamping to 0 means a position is always saved, never `C.TIME_UNSET`, so a rebuilt
            // player seeks to a real point.
            resumePosition = Math.max(0L, thePlayer.getContentPosition())
        }
    }

    // Looks a view of the player screen up by id
    fun findViewCached(id: Int): View? = findViewById(id)

    private fun showControls() {
        findViewById<PlayExtControlView>(R.id.playExtControlView)?.setVisibility(View.VISIBLE)
    }

    /**
     * The application context is used, so the toast can outlive the activity when it is followed
     * by `finish`.
     */
    private fun showToast(messageId: Int) {
        val message = getString(messageId)
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }
}
