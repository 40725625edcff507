package app.imageloading

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.runnables.MessageRouter
import java.util.concurrent.ExecutorService

/**
 * Runs the image loader's bookkeeping on its own thread (messages of [MessageRouter] kind 5):
 * one hunter per image key, paused tags, actions kept for replay, and completed hunters batched
 * for the main thread, which hands each result to its targets.
 */
class ImageDispatcher(
    @JvmField val context: Context,
    @JvmField val executor: ExecutorService,
    @JvmField val cache: ImageCache,
    @JvmField val requestHandler: RequestHandler,
    @JvmField val checksNetwork: Boolean,
) {
    @JvmField
    val hunters = LinkedHashMap<String?, BitmapHunter>()

    @JvmField
    val pausedTags = HashSet<Any?>()

    @JvmField
    val pausedActions = LinkedHashMap<Any, ImageAction>()

    @JvmField
    val replayActions = LinkedHashMap<Any, ImageAction>()

    @JvmField
    val batch = ArrayList<BitmapHunter>()

    private val thread = HandlerThread("ImageDispatcher").apply { start() }

    @JvmField
    val handler: Handler = MessageRouter(thread.looper, this, 5)

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            // 8 hands a batch of hunters to their targets; 13 sends each action back to the
            // dispatcher thread as message 1.
            8 -> for (hunter in msg.obj as List<*>) deliver(hunter as BitmapHunter)
            13 -> for (action in msg.obj as List<*>) {
                handler.sendMessage(handler.obtainMessage(1, action))
            }
        }
        true
    }

    /** New work for a key starts a hunter; an action for a key already hunted joins its hunter. */
    fun submitAction(action: ImageAction, dismissFailed: Boolean) {
        // A paused tag keeps only the latest action per target and starts nothing.
        if (action.tag in pausedTags) {
            pausedActions[action.targetKey()] = action
            return
        }
        // One load per key: a second action for the same image joins the running hunter.
        val hunter = hunters[action.key]
        if (hunter != null) {
            hunter.attach(action)
            return
        }
        // After shutdown the action is dropped, and its target gets no failure.
        if (executor.isShutdown) return
        val newHunter = BitmapHunter(this, action, requestHandler, if (dismissFailed) 2 else 0)
        newHunter.future = executor.submit(newHunter)
        hunters[action.key] = newHunter
    }

    /** Drops the hunter; unless it is kept for replay, its targets are told it failed. */
    fun abortHunter(hunter: BitmapHunter, willReplay: Boolean) {
        hunters.remove(hunter.key)
        if (!willReplay) batchHunter(hunter)
    }

    /** Keeps the hunter's actions to submit again once the network is back. */
    fun holdHunter(hunter: BitmapHunter) {
        // Keyed by target, so holding a target again replaces its earlier action.
        hunter.primaryAction?.let { replayActions[it.targetKey()] = it }
        hunter.actions?.forEach { replayActions[it.targetKey()] = it }
    }

    /** Batches a finished hunter; the batch goes to the main thread 200 ms after its first entry. */
    fun batchHunter(hunter: BitmapHunter) {
        // A cancelled hunter is dropped, so its targets get neither a result nor a failure.
        if (hunter.future?.isCancelled == true) return
        batch.add(hunter)
        // Only the first hunter schedules 7; those added within 200 ms join the same batch.
        if (!handler.hasMessages(7)) handler.sendEmptyMessageDelayed(7, 200)
    }

    private fun deliver(hunter: BitmapHunter) {
        val bitmap = hunter.result
        val targets = listOfNotNull(hunter.primaryAction) + (hunter.actions ?: emptyList())
        for (action in targets) {
            if (bitmap != null) action.target.onLoaded(bitmap) else action.target.onFailed()
        }
    }
}
