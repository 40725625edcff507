package threads

import java.util.concurrent.atomic.AtomicReference

/**
 * Per-thread snapshot values; [b] holds the current ThreadSnapshotHolder. The int argument is
 * unused.
 */
class SnapshotThreadLocal(unused: Int) {
    @JvmField
    val b: AtomicReference<ThreadSnapshotHolder> = AtomicReference(ThreadSnapshotHolder(emptyMap()))
}
