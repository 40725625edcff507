/*
 * Packs one deferred action into a Runnable made of three untyped slots and an integer kind. run()
 * picks a handler by kind, and the handler casts each slot back to the type it needs. Callers must
 * fill first, second and third with exactly the types that kind expects. A wrong type only fails
 * with ClassCastException when the task runs, not when it is built. The task keeps no state
 * between runs beyond its slots, and each handler works only on the objects it is given.
 */
package app.dispatch3

import app.dispatch.AnalyticsCollector
import analytics.FormatEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.core.content.FileProvider
import download.MediaDownloadManager
import app.media.MediaInfo
import com.google.android.exoplayer2.Format as MediaFormat
import app.parse.PlayerListener
import app.shop.MediaInfoDetailFragment
import channel.ChannelState
import channel.Connector
import channel.FrameWriter
import channel.Message
import com.all.social.video.downloader.R
import com.google.android.gms.internal.ads.xn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.video.downloader.activity.MainActivity
import config.ConfigParser
import config.TaskSource
import events.EventConnector
import events.EventConnectorImpl
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation as DecoderEvaluation
import holder.SnapshotIdSet
import inject.LazyProvider
import logging.AppLogger
import personalize.ConfigPersonalization
import tasks.CompletionContinuation
import tasks.TaskExecutors
import util.DeviceInfo
import video.VideoEventDispatcher
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class MediaDownloadTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /** Kind 13: the info found for the key is posted to the fragment's live data. */
    constructor(fragment: MediaInfoDetailFragment, manager: MediaDownloadManager, key: String) : this(fragment, manager, key, 13)

    override fun run() {
        // Kinds 0 to 12 each select their own handler; any other value, including negatives, falls
        // through to run13, which the secondary constructor relies on by passing 13.
        when (kind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            6 -> run6()
            7 -> run7()
            8 -> run8()
            9 -> run9()
            10 -> run10()
            11 -> run11()
            12 -> run12()
            else -> run13()
        }
    }

    /**
     * Kind 0: passes the read request's name and data, together with the callback, to the write
     * request's handle.
     */
    private fun run0() {
        val snapshot = first as ReadRequest
        val flags = second as WriteRequest
        val listener = third as QueryCallback
        flags.handle(snapshot.name, snapshot.data, listener)
    }

    private fun run1() {
        val id = first as SnapshotIdSet
        android.support.v4.media.session.a_2.t(id.second)
        throw NullPointerException()
    }

    /**
     * Kind 2: stores the token on the channel state reached through the connector's link, then
     * registers the message payload under the message id.
     */
    private fun run2() {
        val receiver = first as Connector
        val token = second as String
        val value = third as Message
        val inner = receiver.link.target as ChannelState
        inner.token = token
        val nextQuery = value.payload()
        val target = inner.session
        val node = nextQuery
        // A null payload leaves the registry and the dirty flag untouched, yet refresh below still
        // runs in every case.
        if (node != null) {
            target.registry.tables.byId.put(value.id(), node)
            target.dirty = true
        }
        target.refresh()
    }

    /**
     * Kind 3: sends the bytes to the frame writer's output, and run() returns normally whatever
     * the write does.
     */
    private fun run3() {
        val trailer = first as FrameWriter
        val second = second as ByteArray
        try {
            trailer.output.write(second)
        } catch (e: Exception) {
            // Write failures are ignored.
        }
    }

    /**
     * Kind 4: reports a format change through the player's analytics collector as event 1017.
     */
    private fun run4() {
        val port = first as VideoEventDispatcher
        val events = second as MediaFormat
        val ack = third as DecoderEvaluation
        val sdkInt = DeviceInfo.sdkInt
        val logTag = port.listener
        val holder = logTag as PlayerListener
        val session = holder.player.analyticsCollector
        val reason = session as AnalyticsCollector
        // The same reading time is used as the send time and inside the FormatEvent, so both carry
        // one timestamp.
        val taskId = reason.readingEventTime()
        reason.sendEvent(taskId, 1017, FormatEvent(taskId, events, ack, 1))
    }

    /**
     * Kind 5: chains work onto the Task the callable returns, running the continuation on the
     * given executor and handing it the completion source.
     */
    private fun run5() {
        val follower = first as Callable<*>
        val extra = second as Executor
        val accumulated = third as TaskCompletionSource<Any>
        val executorService: ExecutorService = TaskExecutors.executor
        try {
            val cause = (follower.call() as Task<Any>)
            cause.continueWith(extra, CompletionContinuation(1, accumulated))
        } catch (e: Exception) {
            // If call() throws, or its result is not a Task, the source fails with that exception
            // and no continuation is attached.
            accumulated.setException(e)
        }
    }

    /**
     * Kind 6: the finally block sets the source's result to null even when handleIntent throws, so
     * waiters are released while the exception still leaves run().
     */
    private fun run6() {
        val binding = first as com.google.firebase.messaging.EnhancedIntentService
        val flow = second as Intent
        val readiness = third as TaskCompletionSource<Any>
        try {
            binding.handleIntent(flow)
        } finally {
            readiness.setResult(null)
        }
    }

    /**
     * Kind 7: logs a personalization assignment for one config key, at most once for each new
     * choice.
     */
    private fun run7() {
        val reconciler = first as ConfigPersonalization
        val action = second as String
        val output = third as TaskSource
        val pattern = ConfigParser.pattern
        val entries = (reconciler.state as SnapshotIdSet)
        val values = entries.first
        val sources = values as LazyProvider
        // It returns without logging when no connector is provided, metadata or values is empty,
        // the key has no metadata entry, or its choiceId is empty.
        val ownerSelector = sources.get() as EventConnector? ?: return
        val current = output.metadata
        if (current.length() < 1) return
        val results = output.values
        if (results.length() < 1) return
        val picks = current.optJSONObject(action) ?: return
        val chosenRange = picks.optString("choiceId")
        if (chosenRange.isEmpty()) return
        val baseSelection = entries.second
        val joined = baseSelection as MutableMap<String, String>
        // Checking and recording the last choice under the map's lock means two runs with the same
        // choice log once; for example, c1 logs, c1 again returns, and a later c2 logs again.
        synchronized(joined) {
            val lastFoot = joined[action]
            if (chosenRange == lastFoot) return
            joined[action] = chosenRange
        }
        val model = Bundle()
        model.putString("arm_key", action)
        model.putString("arm_value", results.optString(action))
        model.putString("personalization_id", picks.optString("personalizationId"))
        // armIndex falls back to -1 when the entry has none.
        model.putInt("arm_index", picks.optInt("armIndex", -1))
        model.putString("group", picks.optString("group"))
        (ownerSelector as EventConnectorImpl).logEvent("fp", model, "personalization_assignment")
        // A second event carries only the chosen id, under _fpid.
        val termination = Bundle()
        termination.putString("_fpid", chosenRange)
        ownerSelector.logEvent("fp", termination, "_fpc")
    }

    /**
     * Kind 8: forwards the load state, error and string unchanged.
     */
    private fun run8() {
        val token = first as LoadOperationState
        val diff = second as UnityAds.UnityAdsLoadError
        val route = third as String
        LoadOperationState.b(token, diff, route)
    }

    private fun run9() {
        val reason = first as IUnityAdsInitializationListener
        val listener = second as UnityAds.UnityAdsInitializationError
        val completion = third as String
        SdkProperties.a(reason, listener, completion)
    }

    private fun run10() {
        val flag = first as WebView
        val id = second as String
        val request = third as ValueCallback<String>
        WebView.a(flag, id, request)
    }

    /**
     * Kind 11: offers a downloaded media file to other apps through a chooser.
     */
    private fun run11() {
        val player = first as MediaInfo
        val handle = second as Context
        val normalized = third as MediaDownloadManager
        try {
            val path = player.localUri
            // An empty local uri means there is nothing to share, so it returns before any intent
            // is built.
            if (path.length <= 0) return
            // The authority is the package name plus .provider, so com.example gives
            // com.example.provider; if it does not match a declared FileProvider, getUriForFile
            // throws into the catch below.
            val readiness = (handle.packageName + ".provider")
            val samples = MediaDownloadManager.getFilePath(player)
            val result = FileProvider.getUriForFile(handle, readiness, File(samples))
            val intent = Intent()
            val apply = intent
            apply.setAction("android.intent.action.SEND")
            apply.putExtra("android.intent.extra.STREAM", result)
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the content uri.
            apply.addFlags(1)
            apply.setType(player.type)
            handle.startActivity(Intent.createChooser(intent, ""))
        } catch (throwable: Throwable) {
            // Any failure, such as a missing file or no activity for the chooser, becomes a
            // message instead of being thrown.
            val message = "shareMedia err: $throwable"
            val logger = AppLogger.instance
            xn.t(message)
        }
    }

    /**
     * Kind 12: shows the fragment in the container under the tag and records the tag in the
     * activity's back stack.
     */
    private fun run12() {
        val activity = first as MainActivity
        val fragment = second as androidx.fragment.app.Fragment
        val tag = third as String
        val key = activity.supportFragmentManager
        // Once the fragment manager has saved its state, it returns early, so the back stack list
        // stays as it was.
        if (key.isStateSaved) return
        val group = activity.backStack
        // Removing before adding moves the tag to the end: for an ordered list [a, b], showing a
        // again gives [b, a].
        group.remove(tag)
        group.add(tag)
        val stack = activity.supportFragmentManager.beginTransaction()
        stack.replace(R.id.container, fragment, tag)
        stack.commitAllowingStateLoss()
    }

    private fun run13() {
        val view = first as MediaInfoDetailFragment
        val nodes = second as MediaDownloadManager
        val plan = third as String
        MediaInfoDetailFragment.requestCode
        val paths = view.mediaInfoLiveData
        // The lookup result, which may be no match, replaces the live data value as it is.
        val state = nodes.findMediaInfo(plan)
        paths.value = state
    }
}
