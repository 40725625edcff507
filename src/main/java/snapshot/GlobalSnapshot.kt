package snapshot

/**
 * The snapshot that state outside any other snapshot is read and written in.
 */
class GlobalSnapshot : Snapshot(nextSnapshotId(), SnapshotIdSet.EMPTY)
