package app.imageloading

import android.graphics.Bitmap
import java.util.concurrent.Future

/**
 * Loads one image for every action that asks for it; run on the dispatcher's executor, it hands
 * itself back to the dispatcher as complete (4) or to retry (5), which fails it once its retries
 * are spent.
 */
class BitmapHunter(
    @JvmField val dispatcher: ImageDispatcher,
    action: ImageAction,
    @JvmField val handler: RequestHandler,
    @JvmField var retryCount: Int,
) : Runnable {
    @JvmField
    val key: String? = action.key

    @JvmField
    val data: ImageRequest = action.request

    /** Bit 2: the result is not stored in the memory cache. */
    @JvmField
    var memoryPolicy = 0

    @JvmField
    var primaryAction: ImageAction? = action

    @JvmField
    var actions: MutableList<ImageAction>? = null

    @JvmField
    var result: Bitmap? = null

    @JvmField
    var future: Future<*>? = null

    /** Bit 1: the last try was a retry over the network. */
    @JvmField
    var retryFlags = 0

    val source: RequestHandler
        get() = handler

    /**
     * The first action fills primaryAction; later ones go to a list created on first use.
     */
    fun attach(action: ImageAction) {
        if (primaryAction == null) {
            primaryAction = action
        } else {
            (actions ?: ArrayList<ImageAction>().also { actions = it }).add(action)
        }
    }

    fun detach(action: ImageAction) {
        if (primaryAction === action) {
            primaryAction = null
        } else {
            actions?.remove(action)
        }
    }

    fun hasNoActions(): Boolean = primaryAction == null && actions.isNullOrEmpty()

    override fun run() {
        // Any exception counts as a failed load: a null result sends 5 (retry) instead of 4.
        result = try {
            handler.load(data)
        } catch (e: Exception) {
            null
        }
        // The outcome goes back through the dispatcher's handler rather than being handled on this
        // executor thread.
        val handler = dispatcher.handler
        handler.sendMessage(handler.obtainMessage(if (result != null) 4 else 5, this))
    }
}
