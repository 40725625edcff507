package snapshot

import java.util.BitSet

/**
 * An immutable set of snapshot ids.
 */
class SnapshotIdSet private constructor(private val ids: BitSet) {

    /**
     * Negative ids are never members; BitSet.get would throw for them.
     */
    operator fun get(id: Int): Boolean = id >= 0 && ids.get(id)

    /**
     * Copy-on-write: the receiver never changes; each call returns a new set.
     */
    fun set(id: Int): SnapshotIdSet = SnapshotIdSet((ids.clone() as BitSet).also { it.set(id) })

    /**
     * Records the newest snapshot id as open: [openSnapshots] becomes this set plus that id.
     */
    fun register(): SnapshotIdSet {
        openSnapshots = set(Snapshot.lastSnapshotId)
        return openSnapshots
    }

    companion object {
        @JvmField
        val EMPTY = SnapshotIdSet(BitSet())

        @JvmStatic
        var openSnapshots: SnapshotIdSet = EMPTY
    }
}
