package threads

/**
 * The value each thread holds, by thread id.
 */
class ThreadSnapshotHolder(@JvmField val values: Map<Long, Any?>) {
    /**
     * Null both for a thread with no entry and for one holding null.
     */
    operator fun get(threadId: Long): Any? = values[threadId]
}
