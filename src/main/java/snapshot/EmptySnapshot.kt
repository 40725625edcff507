package snapshot

/**
 * A snapshot with the given id and no invalid ids.
 */
class EmptySnapshot(id: Int) : Snapshot(id, SnapshotIdSet.EMPTY)
