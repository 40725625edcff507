/*
 * Routes Handler messages to one of several subsystems picked by the kind fixed at construction,
 * with target holding the object each branch acts on. Kind 0 delivers dialog clicks and dismisses,
 * kind 1 drains a broadcast dispatcher's queue, kinds 2 and 3 feed input buffers to two codec
 * queue types, and kind 4 turns session updates into a coroutine launch. Kind 5 runs an
 * image-loading dispatcher's state changes on its looper, and kind 6 updates image statistics. Any
 * other kind, including 7 from the video control constructor, refreshes video progress. Each
 * branch casts target unchecked, so a router must get a target that matches its kind.
 */
package app.runnables

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

import com.all.social.video.downloader.R
import com.google.android.gms.internal.ads.AdsCodecBuffer
import com.google.android.gms.internal.ads.AdsCodecBufferQueue
import com.google.android.gms.internal.ads.AtomicHelper
import com.twitter.sdk.android.tweetui.internal.VideoControlView
import com.twitter.sdk.android.tweetui.internal.VideoView

import app.broadcast.BroadcastDispatcher
import app.broadcast.ReceiverEntry
import app.util.PendingBatch
import app.concurrent.MessageTask
import app.media.CodecQueue
import app.media.CodecInputBuffer
import app.imageloading.AdaptiveExecutor
import app.imageloading.BitmapHunter
import app.imageloading.ImageAction
import app.imageloading.ImageCore
import app.imageloading.ImageDispatcher
import app.imageloading.ImageLog
import app.imageloading.NetworkRequestHandler
import app.imageloading.ReplayableHandler
import app.imageloading.StatsSnapshot
import app.imageloading.UnhandledMessageTask
import app.session.SessionUpdateHandler
import com.facebook.internal.Launcher
import com.twitter.sdk.android.core.models.ScopeFactory

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

class MessageRouter : Handler {
    /**
     * Picks the handleMessage branch; set once per constructor and never changed.
     */
    @JvmField
    val kind: Int

    /**
     * Object the branch works on: a weak dialog reference, broadcast or image dispatcher, codec
     * queue, stats record, coroutine context or video control, depending on kind.
     */
    @JvmField
    val target: Any?

    constructor(dialog: DialogInterface?) : super() {
        this.kind = 0
        // Only a weak reference is kept, so the handler does not keep the dialog reachable; a
        // click that arrives after the dialog is collected passes null to the listener.
        this.target = WeakReference(dialog)
    }

    /**
     * Sets the same fields as the target-first overload below; only the argument order differs.
     */
    constructor(looper: Looper, target: Any?, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    constructor(target: VideoControlView?) : super() {
        // Video control routers always get kind 7 and so fall into the final else branch; the
        // no-argument super call binds to the calling thread's looper, which must exist.
        this.kind = 7
        val vcv = target
        this.target = vcv
    }

    constructor(target: Any?, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    /**
     * Session routers always run on the main looper and keep the coroutine context that each
     * session launch builds its scope from.
     */
    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        this.kind = 4
        this.target = backgroundDispatcher
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                // Dialog button clicks and dismiss requests
                when (msg.what) {
                    // The platform button constants are negative, so they never clash with what 1,
                    // the dismiss request; the click listener travels in obj.
                    DialogInterface.BUTTON_NEUTRAL,
                    DialogInterface.BUTTON_POSITIVE,
                    DialogInterface.BUTTON_NEGATIVE -> {
                        val listener = msg.obj as DialogInterface.OnClickListener
                        @Suppress("UNCHECKED_CAST")
                        val dialogRef = target as WeakReference<DialogInterface>
                        listener.onClick(dialogRef.get(), msg.what)
                    }
                    1 -> {
                        val dialogInterface = msg.obj as DialogInterface
                        dialogInterface.dismiss()
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                dispatchPendingBroadcasts(msg)
            }
            2 -> {
                handleCodecInput(msg)
            }
            3 -> {
                handleAdsCodecInput(msg)
            }
            4 -> {
                // Only what 3 carries a session update; any other value is logged as unexpected
                // and given to the base Handler.
                if (msg.what != 3) {
                    Log.w(TAG, "Received unexpected event from the SessionLifecycleService: $msg")
                    super.handleMessage(msg)
                    return
                }
                // A missing "SessionUpdateExtra" entry becomes an empty string, so
                // SessionUpdateHandler always gets a non-null payload.
                val sessionPayloadString = msg.getData()?.getString("SessionUpdateExtra") ?: ""
                Log.d(TAG, "Session update received: $sessionPayloadString")

                Launcher.launch(
                    ScopeFactory.create(target as CoroutineContext), null, 0,
                    SessionUpdateHandler(sessionPayloadString, null), 3
                )
            }
            5 -> {
                // Image loading dispatcher
                when (msg.what) {
                    // A new action is submitted with true; actions replayed after a network change
                    // pass false instead.
                    1 -> {
                        val submittedAction = msg.obj as ImageAction
                        (target as ImageDispatcher).submitAction(submittedAction, true)
                    }
                    // Cancels one action. It is detached from its hunter, and the hunter is
                    // dropped once it holds no actions. Any paused or replay entry for the same
                    // target key is also removed, so the action cannot return later.
                    2 -> {
                        val releaseAction = msg.obj as ImageAction
                        val dispatcher = target as ImageDispatcher
                        val key = releaseAction.key
                        val hunter = dispatcher.hunters[key] as BitmapHunter?
                        if (hunter != null) {
                            hunter.detach(releaseAction)
                            if (hunter.hasNoActions()) {
                                dispatcher.hunters.remove(key)
                                if (releaseAction.request.debugging) {
                                    ImageLog.logDebug("Dispatcher", "canceled", releaseAction.target.describe())
                                }
                            }
                        }
                        if (dispatcher.pausedTags.contains(releaseAction.tag)) {
                            dispatcher.pausedActions.remove(releaseAction.targetKey())
                            if (releaseAction.request.debugging) {
                                ImageLog.logDetail("Dispatcher", "canceled", releaseAction.target.describe(), "because paused request got canceled")
                            }
                        }
                        val remove = dispatcher.replayActions.remove(releaseAction.targetKey()) as ImageAction?
                        if (remove != null && remove.request.debugging) {
                            ImageLog.logDetail("Dispatcher", "canceled", remove.target.describe(), "from replaying")
                        }
                    }
                    4 -> {
                        val completedHunter = msg.obj as BitmapHunter
                        val dispatcher = target as ImageDispatcher
                        // Store the result in the memory cache unless the memory policy forbids it
                        if ((completedHunter.memoryPolicy and 2) == 0) {
                            val cache = dispatcher.cache
                            val key = completedHunter.key
                            val bitmap = completedHunter.result
                            // A completed hunter must have both a key and a result bitmap before
                            // it can be cached; otherwise this branch fails with the exception
                            // below.
                            if (key == null || bitmap == null) {
                                throw NullPointerException("key == null || bitmap == null")
                            }
                            // Size grows by the new bitmap's bytes and shrinks by those of any
                            // bitmap that put replaced under the same key; replacing a 40000-byte
                            // bitmap with a 60000-byte one adds 20000 net.
                            synchronized(cache) {
                                cache.putCount++
                                cache.size += ImageLog.byteCount(bitmap)
                                @Suppress("UNCHECKED_CAST")
                                val previous = (cache.map as LinkedHashMap<Any?, Any?>).put(key, bitmap) as Bitmap?
                                if (previous != null) {
                                    cache.size -= ImageLog.byteCount(previous)
                                }
                            }
                            // Trimming comes after the locked put, so between the two steps the
                            // cache can exceed maxSize.
                            cache.trimToSize(cache.maxSize)
                        }
                        // The finished hunter leaves the active map and joins the batch that what
                        // 7 later sends to the main handler.
                        dispatcher.hunters.remove(completedHunter.key)
                        dispatcher.batchHunter(completedHunter)
                        if (completedHunter.data.debugging) {
                            ImageLog.logDetail("Dispatcher", "batched", ImageLog.describe(completedHunter, ""), "for completion")
                        }
                    }
                    5 -> {
                        val retryHunter = msg.obj as BitmapHunter
                        val dispatcher = target as ImageDispatcher
                        val f = retryHunter.future
                        // A cancelled hunter is dropped with nothing else done; a null future
                        // counts as not cancelled.
                        if (f == null || !f.isCancelled) {
                            // After the executor shuts down no resubmit is possible, so the hunter
                            // is aborted without replay.
                            if (dispatcher.executor.isShutdown) {
                                dispatcher.abortHunter(retryHunter, false)
                            } else {
                                // Network info is looked up only when the dispatcher checks the
                                // network; otherwise it stays null, and the branches below that
                                // need connectivity also require checksNetwork.
                                val networkInfo: NetworkInfo? =
                                    if (dispatcher.checksNetwork) {
                                        val c = dispatcher.context
                                        val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        cm.activeNetworkInfo
                                    } else {
                                        null
                                    }
                                val hasConnectivity = networkInfo != null && networkInfo.isConnected
                                // Each retry uses up one count before the handler is asked; at 0
                                // the handler is never asked. A count of 2 allows at most two
                                // resubmits: 2 to 1, 1 to 0, then no more.
                                val retryCount = retryHunter.retryCount
                                val shouldRetry = if (retryCount > 0) {
                                    retryHunter.retryCount = retryCount - 1
                                    retryHunter.handler.shouldRetry(networkInfo)
                                } else {
                                    false
                                }
                                val supportsReplay = retryHunter.handler is ReplayableHandler
                                // With no retry, the hunter is held for replay only when the
                                // network is checked and its handler is a ReplayableHandler;
                                // otherwise abortHunter gets false.
                                if (!shouldRetry) {
                                    val willReplay = dispatcher.checksNetwork && supportsReplay
                                    dispatcher.abortHunter(retryHunter, willReplay)
                                    if (willReplay) {
                                        dispatcher.holdHunter(retryHunter)
                                    }
                                } else if (dispatcher.checksNetwork && !hasConnectivity) {
                                    // No connection: keep the hunter for a later replay if possible
                                    dispatcher.abortHunter(retryHunter, supportsReplay)
                                    if (supportsReplay) {
                                        dispatcher.holdHunter(retryHunter)
                                    }
                                } else {
                                    if (retryHunter.data.debugging) {
                                        ImageLog.logDebug("Dispatcher", "retrying", ImageLog.describe(retryHunter, ""))
                                    }
                                    // Network-sourced hunters get bit 1 set in retryFlags before
                                    // the resubmit, and the new future is stored so the cancel
                                    // check above sees the current run.
                                    if (retryHunter.source is NetworkRequestHandler) {
                                        retryHunter.retryFlags = retryHunter.retryFlags or 1
                                    }
                                    retryHunter.future = dispatcher.executor.submit(retryHunter)
                                }
                            }
                        }
                    }
                    6 -> {
                        val abandonedHunter = msg.obj as BitmapHunter
                        val dispatcher = target as ImageDispatcher
                        dispatcher.abortHunter(abandonedHunter, false)
                    }
                    7 -> {
                        val dispatcher = target as ImageDispatcher
                        // The batch is copied, then cleared, so hunters batched after this point
                        // start a new batch; the copy goes to the main handler as what 8.
                        val batch = ArrayList<Any?>(dispatcher.batch)
                        dispatcher.batch.clear()
                        val mainHandler = dispatcher.mainHandler
                        mainHandler.sendMessage(mainHandler.obtainMessage(8, batch))
                        // Only the first hunter's debugging flag decides whether the whole batch
                        // is logged.
                        if (!batch.isEmpty() && (batch.get(0) as BitmapHunter).data.debugging) {
                            val sb = StringBuilder()
                            for (hunter in batch) {
                                if (sb.isNotEmpty()) sb.append(", ")
                                sb.append(ImageLog.describe(hunter as BitmapHunter, ""))
                            }
                            ImageLog.logDebug("Dispatcher", "delivered", sb.toString())
                        }
                    }
                    9 -> {
                        val networkInfo = msg.obj as NetworkInfo?
                        val dispatcher = target as ImageDispatcher
                        val executor = dispatcher.executor
                        if (executor is AdaptiveExecutor) {
                            // Thread count follows the connection type
                            if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
                                executor.setThreadCount(3)
                            } else {
                                when (networkInfo.type) {
                                    0 -> when (networkInfo.subtype) {
                                        1, 2 -> executor.setThreadCount(1)
                                        3, 4, 5, 6, 12 -> executor.setThreadCount(2)
                                        else -> executor.setThreadCount(3)
                                    }
                                    1, 6, 9 -> executor.setThreadCount(4)
                                    else -> executor.setThreadCount(3)
                                }
                            }
                        }
                        // Replay runs only while connected. Each action is removed through the
                        // iterator before it is resubmitted, so it is replayed once.
                        if (networkInfo != null && networkInfo.isConnected && !dispatcher.replayActions.isEmpty()) {
                            val iterator = dispatcher.replayActions.values.iterator()
                            while (iterator.hasNext()) {
                                val action = iterator.next() as ImageAction
                                iterator.remove()
                                if (action.request.debugging) {
                                    ImageLog.logDebug("Dispatcher", "replaying", action.target.describe())
                                }
                                dispatcher.submitAction(action, false)
                            }
                        }
                    }
                    10 -> {
                        // arg1 is not used here
                        target as ImageDispatcher
                    }
                    11 -> {
                        val tag = msg.obj
                        val dispatcher = target as ImageDispatcher
                        // add returns false for a tag that is already paused, so pausing it again
                        // does nothing.
                        if (dispatcher.pausedTags.add(tag)) {
                            val hi = dispatcher.hunters.values.iterator()
                            while (hi.hasNext()) {
                                val hunter = hi.next() as BitmapHunter
                                val loggingEnabled = hunter.data.debugging
                                // A hunter may carry a primary action, a list of joined actions,
                                // or both; hunters with neither are skipped.
                                val single = hunter.primaryAction
                                val joined = hunter.actions
                                val hasMultiple = joined != null && joined.isNotEmpty()

                                if (single == null && !hasMultiple) {
                                    continue
                                }
                                if (single != null && single.tag.equals(tag)) {
                                    hunter.detach(single)
                                    // Paused actions are keyed by target, so a later paused action
                                    // for the same target replaces the earlier one.
                                    dispatcher.pausedActions.put(single.targetKey(), single)
                                    if (loggingEnabled) {
                                        ImageLog.logDetail("Dispatcher", "paused", single.target.describe(), "because tag '$tag' was paused")
                                    }
                                }
                                if (hasMultiple) {
                                    // Walking from the end keeps the remaining indexes valid if
                                    // detach removes the action from this list.
                                    for (i in joined!!.size - 1 downTo 0) {
                                        val action = joined.get(i) as ImageAction
                                        if (action.tag.equals(tag)) {
                                            hunter.detach(action)
                                            dispatcher.pausedActions.put(action.targetKey(), action)
                                            if (loggingEnabled) {
                                                ImageLog.logDetail("Dispatcher", "paused", action.target.describe(), "because tag '$tag' was paused")
                                            }
                                        }
                                    }
                                }
                                // Removal goes through the iterator, the only way to drop an entry
                                // from hunters while looping over it.
                                if (hunter.hasNoActions()) {
                                    hi.remove()
                                    if (loggingEnabled) {
                                        ImageLog.logDetail("Dispatcher", "canceled", ImageLog.describe(hunter, ""), "all actions paused")
                                    }
                                }
                            }
                        }
                    }
                    12 -> {
                        val tag = msg.obj
                        val dispatcher = target as ImageDispatcher
                        // Resuming a tag that is not paused does nothing. Otherwise every paused
                        // action with that tag is taken out and sent as one list to the main
                        // handler as what 13, and nothing is sent if the list is empty.
                        if (dispatcher.pausedTags.remove(tag)) {
                            val pending: MutableList<ImageAction> = mutableListOf()
                            val ai = dispatcher.pausedActions.values.iterator()
                            while (ai.hasNext()) {
                                val pendingAction = ai.next() as ImageAction
                                if (pendingAction.tag.equals(tag)) {
                                    pending.add(pendingAction)
                                    ai.remove()
                                }
                            }
                            if (!pending.isEmpty()) {
                                val mainHandler = dispatcher.mainHandler
                                mainHandler.sendMessage(mainHandler.obtainMessage(13, pending))
                            }
                        }
                    }
                    else -> {
                        // Unrecognised what values are posted to ImageCore.mainHandler wrapped in
                        // a MessageTask with this router and the message.
                        ImageCore.mainHandler.post(MessageTask(this, msg, 28, 0))
                    }
                }
            }
            6 -> {
                // Image loading statistics
                when (msg.what) {
                    0 -> (target as StatsSnapshot).hits += 1L
                    1 -> (target as StatsSnapshot).misses += 1L
                    // The running mean uses integer division: sizes of 100 and 151 give a total of
                    // 251, a count of 2 and an average of 125.
                    2 -> {
                        val stats = target as StatsSnapshot
                        val size = msg.arg1.toLong()
                        val count = ++stats.decodedCount
                        stats.totalDecoded += size
                        stats.averageDecoded = stats.totalDecoded / count
                    }
                    // Same running mean as decodes, kept in a separate counter and total.
                    3 -> {
                        val stats = target as StatsSnapshot
                        val size = msg.arg1.toLong()
                        stats.transformedCount++
                        stats.totalTransformed += size
                        stats.averageTransformed = stats.totalTransformed / stats.transformedCount
                    }
                    4 -> {
                        val stats = target as StatsSnapshot
                        // This size arrives in obj as a Long rather than in arg1, so it is not
                        // limited to the Int range.
                        val size = msg.obj as Long
                        stats.sizeCount++
                        stats.totalSize = size + stats.totalSize
                        stats.averageSize = stats.totalSize / stats.sizeCount
                    }
                    else -> ImageCore.mainHandler.post(UnhandledMessageTask(this, msg, 0))
                }
            }
            else -> {
                // Video control progress refresh
                if (msg.what == 1001) {
                    // Only what 1001 is acted on, and nothing happens while the control has no
                    // player.
                    val vcv = target as VideoControlView
                    val player = vcv.player
                    if (player != null) {
                        val duration = player.duration
                        val current = player.currentPosition
                        val buffer = player.bufferPercentage

                        vcv.setDuration(duration)
                        vcv.setCurrentTime(current)
                        vcv.updateProgress(current, duration, buffer)
                        val videoView = vcv.player as VideoView
                        if (videoView.isPlaying()) {
                            vcv.stateButton.setImageResource(R.drawable.tw__video_pause_btn)
                            vcv.stateButton.setContentDescription(vcv.getContext().getString(R.string.tw__pause))
                        } else {
                            // A stopped player in the last PLAYER_END_MS of the clip shows replay,
                            // otherwise play. Duration 10000 and position 9600 give replay, since
                            // 9600 is more than 9500. The max with 0 keeps the threshold at 0 for
                            // clips under 500 ms.
                            val isPlayerAtEnd = vcv.player.currentPosition > Math.max(vcv.player.duration - PLAYER_END_MS, 0)

                            if (isPlayerAtEnd) {
                                vcv.stateButton.setImageResource(R.drawable.tw__video_replay_btn)
                                vcv.stateButton.setContentDescription(vcv.getContext().getString(R.string.tw__replay))
                            } else {
                                vcv.stateButton.setImageResource(R.drawable.tw__video_play_btn)
                                vcv.stateButton.setContentDescription(vcv.getContext().getString(R.string.tw__play))
                            }
                        }

                        // The refresh re-posts itself every UI_UPDATE_INTERVAL ms only while the
                        // control is visible and playing; once either stops, a new 1001 message is
                        // needed to restart the loop.
                        if (vcv.getVisibility() == View.VISIBLE) {
                            if ((vcv.player as VideoView).isPlaying()) {
                                // Continue to refresh UI but only when playing video
                                this.sendMessageDelayed(this.obtainMessage(1001), UI_UPDATE_INTERVAL)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the codec queue's looper. What 0 queues a plain input buffer, 1 queues a secure one
     * with crypto info, 2 opens queue.condition, and anything else is recorded as an error.
     */
    private fun handleCodecInput(msg: Message) {
        val queue = target as CodecQueue
        when (msg.what) {
            0 -> {
                val buffer = msg.obj as CodecInputBuffer
                try {
                    queue.codec.queueInputBuffer(
                        buffer.index, buffer.offset, buffer.size,
                        buffer.presentationTimeUs, buffer.flags
                    )
                } catch (e: RuntimeException) {
                    // compareAndSet from null keeps only the first error, and the buffer is
                    // recycled whether or not queueing failed.
                    queue.error.compareAndSet(null, e)
                }
                CodecQueue.recycle(buffer)
            }
            1 -> {
                val buffer = msg.obj as CodecInputBuffer
                try {
                    // The lock belongs to the class rather than the queue, so secure submissions
                    // from all queues run one at a time.
                    synchronized(CodecQueue.lock) {
                        queue.codec.queueSecureInputBuffer(
                            buffer.index, buffer.offset, buffer.cryptoInfo,
                            buffer.presentationTimeUs, buffer.flags
                        )
                    }
                } catch (e: RuntimeException) {
                    queue.error.compareAndSet(null, e)
                }
                CodecQueue.recycle(buffer)
            }
            2 -> {
                queue.condition.open()
            }
            else -> {
                // An unknown what is stored as an error whose message is the what value.
                queue.error.compareAndSet(null, IllegalStateException(msg.what.toString()))
            }
        }
    }

    /**
     * Same message protocol as handleCodecInput for the other queue type, but the offset is always
     * 0 and buffers go back to the shared pool under its lock.
     */
    private fun handleAdsCodecInput(msg: Message) {
        val queue = target as AdsCodecBufferQueue
        when (msg.what) {
            0 -> {
                val buffer = msg.obj as AdsCodecBuffer
                try {
                    queue.codec.queueInputBuffer(buffer.index, 0, buffer.size, buffer.presentationTimeUs, buffer.flags)
                } catch (e: RuntimeException) {
                    AtomicHelper.setIfAbsent(queue.error, e)
                }
                synchronized(AdsCodecBufferQueue.pool) {
                    AdsCodecBufferQueue.pool.add(buffer)
                }
            }
            1 -> {
                val buffer = msg.obj as AdsCodecBuffer
                try {
                    synchronized(AdsCodecBufferQueue.lock) {
                        queue.codec.queueSecureInputBuffer(buffer.index, 0, buffer.cryptoInfo, buffer.presentationTimeUs, buffer.flags)
                    }
                } catch (e: RuntimeException) {
                    AtomicHelper.setIfAbsent(queue.error, e)
                }
                synchronized(AdsCodecBufferQueue.pool) {
                    AdsCodecBufferQueue.pool.add(buffer)
                }
            }
            2 -> {
                queue.condition.open()
            }
            else -> {
                AtomicHelper.setIfAbsent(queue.error, IllegalStateException(msg.what.toString()))
            }
        }
    }

    /**
     * Takes every pending record under the lock, clears the queue, then calls receivers outside
     * the lock, so onReceive can queue more broadcasts. The outer loop picks those up and returns
     * only when a pass finds the queue empty.
     */
    private fun dispatchPendingBroadcasts(msg: Message) {
        if (msg.what == 1) {
            val dispatcher = target as BroadcastDispatcher
            // Deliver queued broadcasts until none are left
            while (true) {
                val batchSize: Int
                val batch: Array<PendingBatch?>
                synchronized(dispatcher.lock) {
                    batchSize = dispatcher.pending.size
                    if (batchSize <= 0) {
                        return
                    }
                    batch = arrayOfNulls<PendingBatch>(batchSize)
                    dispatcher.pending.toArray(batch)
                    dispatcher.pending.clear()
                }
                var i = 0
                while (i < batchSize) {
                    val record = batch[i]!!
                    val matched = record.entries as ArrayList<*>
                    val matchedCount = matched.size
                    for (j in 0 until matchedCount) {
                        val receiverEntry = matched[j] as ReceiverEntry
                        // Entries marked unregistered after the record was queued are skipped, so
                        // a receiver removed in the meantime gets no call.
                        if (!receiverEntry.unregistered) {
                            receiverEntry.receiver.onReceive(dispatcher.context, (record.intent as Intent))
                        }
                    }
                    i++
                }
            }
        } else {
            // Any what other than 1 goes to the base Handler.
            super.handleMessage(msg)
        }
    }

    companion object {
        /**
         * Log tag used by the session branch.
         */
        private const val TAG = "SessionLifecycleClient"

        /**
         * Window in ms before the clip end in which a stopped player shows replay.
         */
        private const val PLAYER_END_MS = 500

        /**
         * Delay in ms between progress refreshes while video plays.
         */
        private const val UI_UPDATE_INTERVAL: Long = 500
    }
}
