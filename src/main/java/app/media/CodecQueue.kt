package app.media

import android.media.MediaCodec
import android.os.ConditionVariable
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference

/**
 * Queues input buffers to [codec] from a handler thread (messages of MessageRouter kind 2);
 * the first failure is kept in [error], and [condition] opens once earlier buffers are handed over.
 */
class CodecQueue(@JvmField val codec: MediaCodec) {
    @JvmField
    val error = AtomicReference<RuntimeException?>()

    @JvmField
    val condition = ConditionVariable()

    companion object {
        /** Secure queueing goes one at a time across all queues. */
        @JvmField
        val lock = Any()

        // One pool for every queue; ArrayDeque is not thread-safe, so each use holds the pool's
        // monitor.
        private val pool = ArrayDeque<CodecInputBuffer>()

        @JvmStatic
        fun recycle(buffer: CodecInputBuffer) {
            synchronized(pool) { pool.add(buffer) }
        }
    }
}
