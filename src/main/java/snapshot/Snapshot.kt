package snapshot

/**
 * A view of state at one moment: records of snapshots above [id] or in [invalid] are not seen.
 */
abstract class Snapshot(val id: Int, val invalid: SnapshotIdSet) {
    companion object {
        @JvmStatic
        var lastSnapshotId: Int = 0

        @JvmStatic
        fun nextSnapshotId(): Int = ++lastSnapshotId
    }
}
