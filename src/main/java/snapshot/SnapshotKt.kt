/*
 * Holds the shared snapshot state and decides which version of a state record a reader may see.
 * readable takes the id and invalid set from currentSnapshot and looks for a matching record. If
 * none matches, it retries once while holding lock and then throws. A record qualifies when its
 * snapshot id is nonzero, not above the snapshot's id and not marked invalid.
 */
package snapshot

import containers.ObjectSet
import records.SnapshotStateRecord
import state.StateRecord
import threads.SnapshotThreadLocal
import threads.ThreadSnapshotHolder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

val threadSnapshot = SnapshotThreadLocal(1)
val lock: Any = Any()
private val emptyIdSet: SnapshotIdSet = SnapshotIdSet.EMPTY
val emptySnapshot: EmptySnapshot = EmptySnapshot(0)
private val objectSet: ObjectSet = ObjectSet(2)
val pendingApplyObservers: ArrayList<(Set<Any>, Snapshot) -> Unit> = ArrayList<(Set<Any>, Snapshot) -> Unit>()
/**
 * The global snapshot is created, and the empty id set is registered during that same step.
 */
val currentGlobalSnapshot: AtomicReference<GlobalSnapshot> =
    AtomicReference(GlobalSnapshot().also { emptyIdSet.register() })
private val globalSnapshot: Snapshot = currentGlobalSnapshot.get()
private val requestCount: AtomicInteger = AtomicInteger(0)
fun readable(r: StateRecord): SnapshotStateRecord {
    val snapshot = currentSnapshot()
    val r1 = findReadableRecord(r, snapshot.id, snapshot.invalid)
    if (r1 != null) return r1
    // The retry under lock reads the current snapshot again, so a snapshot that was replaced in
    // the meantime is checked with its new id and invalid set.
    val r2 = synchronized(lock) {
        val snapshot2 = currentSnapshot()
        findReadableRecord(r, snapshot2.id, snapshot2.invalid)
    }
    if (r2 != null) return r2
    throw IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied")
}
fun currentSnapshot(): Snapshot {
    // The thread holder is read but not consulted; the global snapshot is always returned.
    val holder = (threadSnapshot.b as AtomicReference<*>).get() as ThreadSnapshotHolder
    Thread.currentThread().id
    return currentGlobalSnapshot.get()
}
/**
 * For example, with snapshotId 5, a record with id 3 that is not in invalid is returned. Ids 0 and
 * 6, or an id 3 marked invalid, give null.
 */
fun findReadableRecord(record: StateRecord, snapshotId: Int, invalid: SnapshotIdSet): SnapshotStateRecord? {
    var found: SnapshotStateRecord? = null
    var current: SnapshotStateRecord? = record
    // Only the given record is examined; no further records are followed.
    while (current != null) {
        val currentId = current.snapshotId
        if (
            currentId != 0 &&
            currentId <= snapshotId &&
            !invalid.get(currentId) &&
            (found == null || found.snapshotId < current.snapshotId)
        ) {
            found = current
        }
        current = null
    }
    return found
}
