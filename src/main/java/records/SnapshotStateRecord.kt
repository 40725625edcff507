package records

/**
 * A state value as some snapshot wrote it; [snapshotId] is that snapshot's id (0 for none).
 */
open class SnapshotStateRecord {
    /**
     * 0 means no snapshot wrote this record.
     */
    @JvmField
    var snapshotId: Int = 0
}
