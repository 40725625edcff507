/*
 * Bundles many unrelated callbacks into one Runnable. The constructor stores a target, an argument
 * and a kind code, and run() switches on kind. Each branch casts target and argument to the types
 * it expects and performs one action with them. The pairing of types is fixed per kind, so a
 * caller must pass matching objects or run() fails with a ClassCastException. Branches cover
 * player timeline and surface updates, analytics events, one-time and accumulated value hand-offs,
 * thread-priority wrapping, task completion bridging, ad SDK callbacks and media download
 * bookkeeping. Any kind without its own branch, 11 included, falls to the final TextView duration
 * display.
 */
package app.dispatch3

import android.content.Intent
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.StrictMode
import android.support.v4.media.session.a_2
import android.util.Log
import android.view.Surface
import android.widget.TextView
import app.dispatch.AnalyticsCollector
import analytics.ErrorEventDispatch
import analytics.IndexedRunnable
import analytics.StringEventDispatch
import com.google.common.util.concurrent.ListenableFuture as AsyncResult
import best.getitdone.ads.AdsManager
import callbacks.ArgRunnable
import com.google.android.gms.internal.ads.xn
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.o_2
import com.ironsource.dc_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.qb_2
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.video.downloader.activity.MainActivity
import consumer.ValueConsumer
import download.MediaDownloadManager
import com.google.android.datatransport.Priority
import executors.PriorityRunnable
import executors.TaskSource
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Function0
import loader.UriLoader
import app.media.MediaInfo
import app.parse.PlayerListener
import provider.Accumulator
import provider.ProviderSlot
import proxy.ProxyWrapper
import reports.ForcedSender
import app.sdk.SdkBridge
import holder.SnapshotIdSet
import app.social.FileUrlUtils
import surface.SurfaceHolder
import util.TimeUtils
import com.google.android.exoplayer2.extractor.SeekMap.Unseekable as PlaceholderTimeline
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.SeekMap as PlaybackTimeline
import track.TrackHolder
import track.TrackOutputProxy
import transport.TransportImpl
import transport.TransportRuntime
import updates.ListUpdater
import values.ValueHolder

/**
 * Runs one of several actions, chosen by [kind], on [target] and [argument].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Hands a value to a one-time slot. The slot must still hold NOT_PROVIDED, otherwise this
     * throws IllegalStateException. Under the slot's lock the pending listener is taken and
     * cleared and the holder is stored. The listener is then called after the lock is released, so
     * its callback does not run while holding the slot's monitor.
     */
    private fun provide2() {
        val slot = target as ProviderSlot
        val holder = argument as ValueHolder
        if (slot.current !== ProviderSlot.NOT_PROVIDED) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val listener = synchronized(slot) {
            val pending = slot.listener
            slot.listener = null
            slot.current = holder
            pending
        }
        listener.onValue(holder)
    }

    /**
     * The casts are only checked here, not at construction, so a mismatched target or argument
     * fails when the runnable executes. Running the same instance twice repeats its action.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as PlayerController
                val timeline = argument as PlaybackTimeline
                // When stream metadata is present, the real timeline is replaced by a placeholder
                // of unknown duration, yet durationUs below is still read from the real timeline.
                controller.timeline =
                    if (controller.streamMetadata == null) timeline else PlaceholderTimeline(C.TIME_UNSET)
                controller.durationUs = timeline.getDurationUs()
                // Live requires both an unknown declared length (-1) and a timeline with no
                // duration. For example, length -1 with duration TIME_UNSET gives live true and
                // dataType 7. A known length of 5000 gives false and dataType 1.
                val live = controller.length == -1L && timeline.getDurationUs() == C.TIME_UNSET
                controller.isLive = live
                controller.dataType = if (live) 7 else 1
                // The listener sees the new duration, seekability and live flag before preparation
                // is completed.
                controller.listener.onSourceInfoRefreshed(
                    controller.durationUs,
                    timeline.isSeekable(),
                    controller.isLive
                )
                // maybeFinishPrepare runs only while prepared is false, so later timeline updates
                // just refresh the source info.
                if (!controller.prepared) {
                    controller.maybeFinishPrepare()
                }
            }
            1 -> {
                a_2.t((target as SnapshotIdSet).payload)
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                val loader = target as UriLoader
                // pending is reset before load rather than after, so any state that load sets on
                // the loader stays in place.
                loader.pending = false
                loader.load(argument as Uri)
            }
            3 -> ListUpdater.commitChanges(target as ListUpdater, argument as List<*>)
            4 -> {
                val wrapper = target as ProxyWrapper
                (argument as ValueConsumer).accept(wrapper.value())
            }
            5 -> {
                val proxy = target as TrackOutputProxy
                val decoderName = argument as String
                val collector = (proxy.listener as PlayerListener).player.analyticsCollector as AnalyticsCollector
                // One event time is used both for sendEvent and inside the StringEventDispatch, so
                // both carry the same timestamp.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1019, StringEventDispatch(eventTime, decoderName, 0))
            }
            6 -> {
                val proxy = target as TrackOutputProxy
                val track = argument as TrackHolder
                val player = (proxy.listener as PlayerListener).player
                // The track is stored on the player before listeners are notified, so a listener
                // reading currentTrack sees the new one.
                player.currentTrack = track
                player.listeners.send(25, ArgRunnable(track, 27))
            }
            7 -> {
                val proxy = target as TrackOutputProxy
                val error = argument as Exception
                val collector = (proxy.listener as PlayerListener).player.analyticsCollector as AnalyticsCollector
                // As with the decoder event, the same event time goes to sendEvent and into the
                // ErrorEventDispatch payload.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1030, ErrorEventDispatch(eventTime, error, 0))
            }
            8 -> {
                val holder = target as SurfaceHolder
                val texture = argument as SurfaceTexture
                // The old texture and surface are captured before replacement, so they can be
                // released after every listener's player has switched to the new surface.
                val oldTexture = holder.texture
                val oldSurface = holder.surface
                val surface = Surface(texture)
                holder.texture = texture
                holder.surface = surface
                @Suppress("UNCHECKED_CAST")
                for (listener in holder.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    listener.player.setOutputSurface(surface)
                }
                // Release comes last, after all players have moved off the old surface. On the
                // first swap the old values are null and are skipped.
                oldTexture?.release()
                oldSurface?.release()
            }
            9 -> provide2()
            10 -> {
                val accumulator = target as Accumulator
                val holder = argument as ValueHolder
                // Under the accumulator's lock, holders are kept unresolved in pendingHolders
                // while items is null. Once items exists, the holder's value is fetched and added
                // directly.
                synchronized(accumulator) {
                    if (accumulator.items == null) {
                        accumulator.pendingHolders.add(holder)
                    } else {
                        accumulator.items.add(holder.get())
                    }
                }
            }
            12 -> {
                val factory = target as PriorityRunnable
                val runnable = argument as Runnable
                // Priority and thread policy are applied to the current thread before the wrapped
                // runnable runs, and they are not restored afterwards.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                // A null policy leaves the thread's existing StrictMode policy unchanged.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            13 -> {
                val callable = target as Callable<*>
                val bridge = argument as SdkBridge
                // Any Exception from call(), or thrown by onSuccess itself, is routed to
                // onFailure.
                try {
                    val value = callable.call()
                    (bridge.delegate as TaskSource).onSuccess(value)
                } catch (e: Exception) {
                    (bridge.delegate as TaskSource).onFailure(e)
                }
            }
            14 -> {
                val sender = target as ForcedSender
                val latch = argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    // An upload is attempted only for a TransportImpl. Its context is copied with
                    // HIGHEST priority before being handed to the runtime's uploader.
                    if (transport is TransportImpl) {
                        val event = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(event, 1)
                    } else {
                        // Any other transport type is only logged, and only when the tag allows
                        // WARN level.
                        val tag = com.bumptech.glide.c_2.s("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // A failed store write is ignored; the latch is still released.
                }
                // countDown is reached after a successful upload, after the warning path, or after
                // a caught SQLException, so a thread waiting on the latch is released in those
                // cases.
                latch.countDown()
            }
            15 -> c1_2.a(argument as Intent)
            16 -> {
                val messaging = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val source = argument as TaskCompletionSource<Any?>
                try {
                    // Tasks.await blocks this thread until the token task completes. A failure,
                    // interruption or any other exception is passed to the completion source
                    // instead of being thrown.
                    source.setResult(Tasks.await(messaging.token))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            17 -> {
                val task = target as o_2
                @Suppress("UNCHECKED_CAST")
                val source = argument as TaskCompletionSource<Any?>
                try {
                    // Whatever task.a() returns, or any Exception it throws, completes the source.
                    source.setResult(task.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            18 -> {
                val script = argument as String
                (target as dc_2).c.loadUrl("javascript:$script")
            }
            19 -> {
                val latch = argument as CountDownLatch
                (target as Runnable).run()
                IndexedRunnable(latch, 19).run()
            }
            20 -> LevelPlayNativeAd.b(target as LevelPlayNativeAd, argument as IronSourceError)
            21 -> {
                val parentView = (target as qb_2).c
                // d is added to c only when c is non-null; c is then added to the activity's
                // container in either case.
                if (parentView != null) {
                    parentView.addView(target.d)
                }
                (argument as TestSuiteActivity).container.addView(target.c)
            }
            22 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            23 -> BiddingBaseManager.c(target as BiddingBaseManager, argument as BiddingSignals)
            24 -> ShowOperationState.a(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
            25 -> ShowOperationState.b(target as ShowOperationState, argument as String)
            26 -> {
                val task = target as AsyncResult<*>
                val manager = argument as MediaDownloadManager
                @Suppress("UNCHECKED_CAST")
                val list = task.get() as List<MediaInfo>
                val context = manager.application
                // Every file directly inside the merge subfolder of both the external and internal
                // cache directories is logged and deleted. A missing or non-directory folder is
                // skipped, and a null listFiles result is tolerated.
                if (context.externalCacheDir != null) {
                    val dir = File(context.externalCacheDir, "merge")
                    if (dir.isDirectory) {
                        dir.listFiles()?.forEach { file ->
                            xn.t("deleteCacheMergeFiles ${file.absolutePath} , ${file.length()}")
                            FileUrlUtils.deleteFile(file)
                        }
                    }
                }
                if (context.cacheDir != null) {
                    val dir = File(context.cacheDir, "merge")
                    if (dir.isDirectory) {
                        dir.listFiles()?.forEach { file ->
                            xn.t("deleteCacheMergeFiles ${file.absolutePath} , ${file.length()}")
                            FileUrlUtils.deleteFile(file)
                        }
                    }
                }
                // The loaded list is copied into a new ArrayList before publishing. trySetResult
                // then completes the source with true, and does nothing if it was already
                // completed.
                manager.queuedMediaInfos.value = ArrayList(list)
                manager.completionSource.trySetResult(true)
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as List<MediaInfo>
                val manager = argument as MediaDownloadManager
                list.forEach { mediaInfo ->
                    manager.queuedMediaInfos.value!!.remove(mediaInfo)
                    MediaDownloadManager.deleteMediaFile(mediaInfo)
                }
                val queued = manager.queuedMediaInfos
                // Each holder's value is assigned back to itself after the removals, so the
                // in-place changes go through the holders' setters.
                queued.value = queued.value
                val pending = manager.pendingMediaInfos
                pending.value = pending.value
            }
            28 -> {
                val activity = target as MainActivity
                @Suppress("UNCHECKED_CAST")
                val callback = argument as Function0<Unit>
                // The callback is handed to the ad manager under the placement name change_screen,
                // and when it runs is decided there.
                AdsManager.showInterstitial(
                    activity,
                    "change_screen",
                    callback
                )
            }
            else -> (target as TextView).text = TimeUtils.formatDuration((argument as MediaInfo).duration)
        }
    }
}
