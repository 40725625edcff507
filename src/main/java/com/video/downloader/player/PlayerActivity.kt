package com.video.downloader.player

import analytics.AnalyticsDispatcher
import analytics.AnalyticsTask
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
import audio.AudioSettings
import checks.Checks
import com.all.social.video.downloader.R
import com.applovin.impl.a.a.c_2
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.ui.PlayerView
import com.liulishuo.okdownload.OkDownloadProvider
import com.video.downloader.player.view.PlayExtControlView
import com.video.downloader.player.view.PlaySpeedControlView
import compat.BoundEvent
import extractor.FormatExtractors
import functions.SelectorFunction
import immutable.ImmutableArrayList
import media.MediaItemBuilder
import playback.ConstantSupplier
import playback.HolderSnapshot
import playback.LibraryInfo
import playback.PlayerBuilder
import playback.PlayerHandle
import playback.PlaylistSnapshot
import playback.SourceHolder
import playback.SourceListUpdate
import playback.TrackInfo
import playerui.PlayerErrorMessageProvider
import playerui.PlayerEventListener
import app.player.SpeedDismissAdapter
import source.AdsHandler
import source.BaseSource
import source.ShuffleState
import source.SourceFactory
import text.HashBuilder
import trackselection.MediaTrackSelector
import trackselection.SelectionParameters
import trackselection.SelectionParametersBuilder
import ui.ControllerVisibilityListener
import upstream.BandwidthEstimatorImpl
import upstream.DataSourceFactory
import util.Logs
import util.PlaybackEventLogger
import util.Platform
import java.util.Random

/**
 * Plays one media path from the "path" extra and saves its track selection and resume point across
 * recreation.
 */
class PlayerActivity : AppCompatActivity(), View.OnClickListener, ControllerVisibilityListener {
    companion object {
        const val UNSET = 0
        // Saved instance state keys.
        private const val KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters"
        private const val KEY_WINDOW = "window"
        private const val KEY_POSITION = "position"
        private const val KEY_AUTO_PLAY = "auto_play"
    }

    private var playerView: PlayerView? = null
    private var player: PlayerHandle? = null
    private var mediaItems: List<TrackInfo>? = null
    private var trackSelector: MediaTrackSelector? = null
    private var trackSelectorParameters: SelectionParameters? = null

    private var autoPlay = false
    private var resumeWindow = 0
    private var resumePosition: Long = 0
    private var mediaPath: String? = null
    private var adsLoader: AdsHandler? = null

    // Activity lifecycle
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the layout cannot be inflated, the activity finishes and shows a toast; a toast
        // failure is ignored.
        try {
            setContentView(R.layout.activity_player)
        }catch (error: Throwable) {
            // cannot load our layout
            finish()
            val applicationContext = applicationContext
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
        playerView = findViewById(R.id.playerView)!!
        playerView!!.setControllerVisibilityListener(this)
        playerView!!.setErrorMessageProvider(
            PlayerErrorMessageProvider(this)
        )
        playerView!!.requestFocus()
        playerView!!.setShowFastForwardButton(true)

        val ffmpegAudio = findViewById<PlayExtControlView>(R.id.playExtControlView)!!
        ffmpegAudio.setPlayerView(playerView)
        ffmpegAudio.setActivity(this)

        val playSpeed = findViewById<PlaySpeedControlView>(R.id.playSpeedControlView)!!
        playSpeed.setPlayerView(playerView)
        playSpeed.setOnDismissListener(SpeedDismissAdapter(this))

        val tvSpeed = findViewById<TextView>(R.id.tvSpeed)!!
        tvSpeed.setOnClickListener(c_2(this, 9))

        // A restored state keeps the saved resume point. A fresh start uses resumeWindow -1, which
        // initializePlayer reads as no start position.
        if (savedInstanceState != null) {
            val trackSelectorParameters = savedInstanceState.getParcelable<Bundle>(KEY_TRACK_SELECTOR_PARAMETERS)
            if (trackSelectorParameters != null) {
                this.trackSelectorParameters = SelectionParameters.CREATOR.fromBundle(trackSelectorParameters) as SelectionParameters
            }
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            resumeWindow = savedInstanceState.getInt(KEY_WINDOW)
            resumePosition = savedInstanceState.getLong(KEY_POSITION)
        } else {
            val builder = SelectionParametersBuilder(this)
            trackSelectorParameters = SelectionParameters(builder)
            autoPlay = true
            resumeWindow = -1
            resumePosition = -9223372036854775807L
        }
    }

    @SuppressLint("InlinedApi")
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The player is released and the resume state reset, so content from the new intent starts
        // from its default position.
        releasePlayer()
        detachControlViews()

        autoPlay = true
        resumeWindow = -1
        resumePosition = -9223372036854775807L
        setIntent(intent)
    }

    public override fun onStart() {
        super.onStart()
        // Above API 23 the player lives from onStart to onStop; at 23 and below it lives from
        // onResume to onPause.
        if (Platform.sdkInt > 23) {
            initializePlayer()
            playerView?.let {
                val videoSurfaceView = it.d
                if (videoSurfaceView is GLSurfaceView) {
                    // The GL surface view is resumed and paused together with the player.
                    videoSurfaceView.onResume()
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Above 23 this also builds the player if onStart left it null.
        if (Platform.sdkInt <= 23 || player == null) {
            initializePlayer()
            playerView?.let {
                val videoSurfaceView = it.d
                if (videoSurfaceView is GLSurfaceView) {
                    videoSurfaceView.onResume()
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        if (Platform.sdkInt <= 23) {
            playerView?.let {
                val videoSurfaceView = it.d
                if (videoSurfaceView is GLSurfaceView) {
                    videoSurfaceView.onPause()
                }
            }
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Platform.sdkInt > 23) {
            playerView?.let {
                val videoSurfaceView = it.d
                if (videoSurfaceView is GLSurfaceView) {
                    videoSurfaceView.onPause()
                }
            }
            releasePlayer()
        }
    }

    public override fun onDestroy() {
        detachControlViews()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array changes nothing; only the first result decides whether to play or
        // finish.
        if (grantResults.isEmpty()) {
            return
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer()
        } else {
            showToast(R.string.storage_permission_denied)
            finish()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Resume state and track parameters are read from the live player before they are written
        // out.
        updateTrackSelectorParameters()
        updateResumeState()
        // The track parameters are written only when they produce a bundle; the other three values
        // are always saved.
        if (trackSelectorParameters?.toSavedBundle() != null) {
            outState.putParcelable(
                KEY_TRACK_SELECTOR_PARAMETERS,
                trackSelectorParameters!!.toSavedBundle()
            )
        }
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
        outState.putInt(KEY_WINDOW, resumeWindow)
        outState.putLong(KEY_POSITION, resumePosition)
    }

    // Activity input
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view gets the key event first; the activity sees it only when the view does
        // not consume it.
        return playerView!!.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    // OnClickListener methods
    override fun onClick(view: View) {
    }

    // ControllerVisibilityListener implementation
    override fun onControllerVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            showControls()
        } else {
            findViewById<PlayExtControlView>(R.id.playExtControlView)?.setVisibility(View.GONE)
        }
    }

    // Internal methods
    private fun initializePlayer() {
        val path = mediaPath
        // Without a path there is nothing to play, so the activity finishes.
        if (path == null) {
            finish()
            return
        }
        // The player is built only once; later calls reuse it and only reseek and replace the
        // playlist.
        if (player == null) {
            val intent = intent
            val uri = Uri.parse(path)
            val itemBuilder = MediaItemBuilder(1)
            itemBuilder.uri = uri
            val items = listOf(itemBuilder.build())
            mediaItems = items
            if (items.isEmpty()) {
                return
            }
            val context = OkDownloadProvider.a
            val builder = SourceFactory(
                DataSourceFactory(context),
                FormatExtractors()
            )

            val selector = MediaTrackSelector(this)
            trackSelector = selector
            val parameters = trackSelectorParameters!!
            if (parameters is SelectionParameters) {
                selector.applyParameters(parameters)
            }
            // Saved parameters are merged over the selector's current ones rather than replacing
            // them outright.
            val parametersBuilder =
                SelectionParametersBuilder(selector.parametersReference.get() as SelectionParameters)
            parametersBuilder.copyFrom(parameters)
            selector.applyParameters(SelectionParameters(parametersBuilder))
            adsLoader = null
            val playerBuilder = PlayerBuilder(
                this
            )
            // Every setter is guarded by buildCalled, and buildCalled is set last, so the builder
            // cannot be reused after this.
            Checks.checkState(!playerBuilder.buildCalled)
            // Seek back and seek forward each move 10000 ms, which is 10 s.
            playerBuilder.seekBackIncrementMs = 10000L
            Checks.checkState(!playerBuilder.buildCalled)
            playerBuilder.seekForwardIncrementMs = 10000L
            Checks.checkState(!playerBuilder.buildCalled)
            playerBuilder.mediaSourceFactorySupplier = ConstantSupplier(builder, 1)
            Checks.checkState(!playerBuilder.buildCalled)
            playerBuilder.trackSelectorSupplier = ConstantSupplier(trackSelector!!, 0)
            Checks.checkState(!playerBuilder.buildCalled)
            playerBuilder.buildCalled = true

            player = PlayerHandle(playerBuilder)

            player!!.addListener(
                PlayerEventListener(this)
            )

            val eventLogger = PlaybackEventLogger(trackSelector)
            val loggedPlayer = player!!
            loggedPlayer.verifyThread()
            val analytics = loggedPlayer.core.analyticsCollector as AnalyticsDispatcher
            analytics.listeners.add(eventLogger)

            // set audio mode
            val attributes = AudioSettings.DEFAULT
            val audioPlayer = player!!
            audioPlayer.verifyThread()
            val audioEngine = audioPlayer.core
            audioEngine.verifyApplicationThread()
            // Audio settings are skipped once the engine is released. Renderers and listeners get
            // new attributes only when they changed.
            if (!audioEngine.released) {
                val unchanged = Platform.areEqual(audioEngine.audioAttributes, attributes)
                val engineListeners = audioEngine.listeners
                if (!unchanged) {
                    audioEngine.audioAttributes = attributes
                    audioEngine.sendRendererMessage(1, 3, attributes)
                    val streamType = Platform.getStreamTypeForAudioUsage(1)
                    audioEngine.streamVolumeManager.setStreamType(streamType)
                    engineListeners.queueEvent(20, BoundEvent(attributes, 21))
                }
                val focusManager = audioEngine.audioFocusManager
                focusManager.setAudioAttributes(attributes)
                val playWhenReady = audioEngine.getPlayWhenReady()
                // Focus is re-evaluated with the new attributes before playWhenReady is reapplied.
                val playerCommand = focusManager.updateAudioFocus(audioEngine.getPlaybackState(), playWhenReady)
                audioEngine.updatePlayWhenReady(
                    playerCommand,
                    if (playWhenReady && playerCommand != 1) 2 else 1,
                    playWhenReady
                )
                engineListeners.flushEvents()
            }

            player!!.setPlayWhenReady(autoPlay)
            playerView!!.setPlayer(player)
        }

        // resumeWindow -1 means no saved start. There is then no seek, and the first window of the
        // new timeline is used.
        val haveStartPosition = resumeWindow != -1
        if (haveStartPosition) {
            player!!.seekTo(resumeWindow, resumePosition)
        }

        // Replace the playlist with the media items.
        val thePlayer = player!!
        val items = mediaItems!!
        val resetPosition = !haveStartPosition
        thePlayer.verifyThread()
        val engine = thePlayer.core
        engine.verifyApplicationThread()
        val mediaSources = ArrayList<Any?>()
        for (index in items.indices) {
            mediaSources.add(engine.mediaSourceFactory.createMediaSource(items[index]))
        }
        engine.verifyApplicationThread()
        var startWindowIndex = engine.getCurrentWindowIndexInternal()
        var startPositionMs = engine.currentPosition
        // Each playlist replacement adds one pending operation acknowledgement.
        engine.pendingOperationAcks++
        val snapshots = engine.holderSnapshots
        if (!snapshots.isEmpty()) {
            val size = snapshots.size
            // All existing snapshots are removed from the end, so indices stay valid while
            // removing.
            for (index in size - 1 downTo 0) {
                snapshots.removeAt(index)
            }
            val shuffle = engine.shuffleOrder
            val shuffled = shuffle.shuffled
            // Entries below size are dropped and higher ones shift down by size. For example, size
            // 2 and shuffled [2,0,3,1] give [0,1]. Negative entries are kept unchanged.
            val remaining = IntArray(shuffled.size - size)
            var removedCount = 0
            for (index in shuffled.indices) {
                var value = shuffled[index]
                if (value >= 0 && value < size) {
                    removedCount++
                } else {
                    val target = index - removedCount
                    if (value >= 0) {
                        value -= size
                    }
                    remaining[target] = value
                }
            }
            // The new order's Random is seeded from the old one, so it follows from the previous
            // generator.
            val seed = shuffle.random.nextLong()
            engine.shuffleOrder = ShuffleState(remaining, Random(seed))
        }
        val holders = ArrayList<SourceHolder>()
        for (index in mediaSources.indices) {
            val source = mediaSources[index] as BaseSource
            val lazyPreparation = engine.useLazyPreparation
            val holder = SourceHolder(source, lazyPreparation)
            holders.add(holder)
            val uid = holder.uid
            val holderTimeline = holder.mediaSource.timeline
            // Each holder's snapshot is stored at the holder's own index, keeping snapshots and
            // holders aligned.
            snapshots.add(index, HolderSnapshot(holderTimeline, uid))
        }
        // The shuffle order is extended by exactly the number of new holders.
        engine.shuffleOrder = engine.shuffleOrder.cloneAndInsert(holders.size)
        val shuffleOrder = engine.shuffleOrder
        val timeline = PlaylistSnapshot(snapshots, shuffleOrder)
        val timelineEmpty = timeline.isEmpty()
        val windowCount = timeline.windowCount
        if (!timelineEmpty && -1 >= windowCount) {
            throw IllegalSeekPositionException()
        }
        // Without a saved start, playback begins at the first window for the current shuffle mode,
        // with the position unset.
        if (resetPosition) {
            startWindowIndex = timeline.getFirstWindowIndex(engine.shuffleModeEnabled)
            startPositionMs = -9223372036854775807L
        }
        val newInfo = engine.maskTimelineAndPosition(
            engine.playbackInfo,
            timeline,
            engine.getPeriodPositionOrMask(timeline, startWindowIndex, startPositionMs)
        )
        var maskingState = newInfo.playbackState
        if (startWindowIndex != -1 && maskingState != 1) {
            // The state stays 1 when it is 1 or when there is no start window. Otherwise it is 2
            // for a window inside a non-empty timeline and 4 for anything else.
            maskingState = if (!timeline.isEmpty() && startWindowIndex < windowCount) 2 else 4
        }
        val maskedInfo = newInfo.copyWithPlaybackState(maskingState)
        // Milliseconds become microseconds, e.g. 1500 ms -> 1,500,000 us.
        val startPositionUs = Platform.msToUs(startPositionMs)
        val currentShuffleOrder = engine.shuffleOrder
        // The new source list is posted to the internal player's handler as message 17. maskedInfo
        // is applied on this thread right after.
        engine.internalPlayer.handler.obtainMessage(
            17,
            SourceListUpdate(holders, currentShuffleOrder, startWindowIndex, startPositionUs)
        ).sendToTarget()
        engine.updatePlaybackInfo(
            maskedInfo,
            0,
            1,
            false,
            !engine.playbackInfo.periodId.periodUid.equals(maskedInfo.periodId.periodUid) && !engine.playbackInfo.timeline.isEmpty(),
            4,
            engine.getCurrentPositionUs(maskedInfo),
            -1
        )
        // prepare is called only after the playlist is in place.
        player!!.prepare()

        showControls()
    }

    private fun releasePlayer() {
        if (player != null) {
            // Track parameters and resume state must be captured before teardown, because both
            // read the live player.
            updateTrackSelectorParameters()
            updateResumeState()
            val thePlayer = player!!
            thePlayer.verifyThread()
            val engine = thePlayer.core
            val playerHash = Integer.toHexString(System.identityHashCode(engine))
            val deviceInfo = Platform.DEVICE_DEBUG_INFO
            val registeredModules = synchronized(LibraryInfo::class.java) {
                LibraryInfo.registeredModulesString
            }
            Log.i(
                "ExoPlayerImpl",
                com.ironsource.adapters.ironsource.a_2.y(
                    HashBuilder.lengthPlus(registeredModules, HashBuilder.lengthPlus(deviceInfo, HashBuilder.lengthPlus(playerHash, 36))),
                    "Release ",
                    playerHash,
                    " [ExoPlayerLib/2.17.1] [",
                    deviceInfo
                ).append("] [").append(registeredModules).append("]").toString()
            )
            engine.verifyApplicationThread()
            // Below API 21 the engine holds its own audio track, which is released here.
            if (Platform.sdkInt < 21) {
                val track = engine.audioTrack
                if (track != null) {
                    track.release()
                    engine.audioTrack = null
                }
            }
            engine.noisyAudioManager.setEnabled(false)
            val volumeController = engine.streamVolumeManager
            val receiver = volumeController.receiver
            if (receiver != null) {
                try {
                    volumeController.context.unregisterReceiver(receiver)
                } catch (e: RuntimeException) {
                    Logs.logError("StreamVolumeManager", "Error unregistering stream volume receiver", e)
                }
                volumeController.receiver = null
            }
            engine.wakeLockManager.setStayAwake(false)
            engine.wifiLockManager.setStayAwake(false)
            val focusManager = engine.audioFocusManager
            focusManager.playerControl = null
            focusManager.abandonAudioFocus()
            // Event 10 is sent only when the internal player's release returns false.
            if (!engine.internalPlayer.release()) {
                engine.listeners.sendEvent(10, SelectorFunction(21))
            }
            engine.listeners.release()
            engine.updateHandler.handler.removeCallbacksAndMessages(null)
            val bandwidthMeter = engine.bandwidthMeter
            val collector = engine.analyticsCollector
            (bandwidthMeter as BandwidthEstimatorImpl).eventDispatcher.removeListener(collector)
            // After the state is set to 1, the buffered position snaps to the current position and
            // the total buffered duration drops to 0.
            val stoppedInfo = engine.playbackInfo.copyWithPlaybackState(1)
            engine.playbackInfo = stoppedInfo
            val resetInfo = stoppedInfo.copyWithLoadingMediaPeriodId(stoppedInfo.periodId)
            engine.playbackInfo = resetInfo
            resetInfo.bufferedPositionUs = resetInfo.positionUs
            engine.playbackInfo.totalBufferedDurationUs = 0L
            val dispatcher = engine.analyticsCollector as AnalyticsDispatcher
            val handlerWrapper = dispatcher.handler
            Checks.checkNotNull(handlerWrapper)
            handlerWrapper.handler.post(AnalyticsTask(dispatcher, 0))
            engine.removeSurfaceCallbacks()
            val surface = engine.surface
            if (surface != null) {
                surface.release()
                engine.surface = null
            }
            engine.cues = ImmutableArrayList.EMPTY
            // released is set before the reference is dropped, so the audio block in
            // initializePlayer skips this engine.
            engine.released = true
            player = null
            // mediaItems is rebuilt from mediaPath the next time a player is created.
            mediaItems = emptyList()
            trackSelector = null
        }
    }

    /**
     * The custom control views drop their activity and player view references.
     */
    private fun detachControlViews() {
        findViewById<PlayExtControlView>(R.id.playExtControlView)
            ?.let { e ->
                e.setActivity(null)
                e.setPlayerView(null)
            }
        findViewById<PlaySpeedControlView>(R.id.playSpeedControlView)
            ?.setPlayerView(null)
    }

    private fun updateTrackSelectorParameters() {
        // With no selector, the last known parameters are kept.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector!!.parametersReference.get() as SelectionParameters
        }
    }

    private fun updateResumeState() {
        val thePlayer = player
        if (thePlayer != null) {
            autoPlay = thePlayer.getPlayWhenReady()
            resumeWindow = thePlayer.getCurrentWindowIndex()
            // Negative content positions are clamped, e.g. -50 becomes 0.
            resumePosition = Math.max(0L, thePlayer.getContentPosition())
        }
    }

    private fun showControls() {
        findViewById<PlayExtControlView>(R.id.playExtControlView)?.setVisibility(View.VISIBLE)
    }

    private fun showToast(messageId: Int) {
        val message = getString(messageId)
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }
}
