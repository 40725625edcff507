/*
 * Checks which state record a snapshot may read. With snapshot 5 and id 4 in the invalid set,
 * findReadableRecord returns record 3 and gives null for records 4, 6 and 0. readable accepts a
 * record whose id equals the current snapshot's id, and throws IllegalStateException for a record
 * one id past it.
 */
package snapshot

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import state.StateRecord

class SnapshotKtTest {
    private fun record(id: Int) = StateRecord().apply { snapshotId = id }

    @Test
    fun readableRecordIsNonzeroNotNewerAndNotInvalid() {
        val invalid = SnapshotIdSet.EMPTY.set(4)
        val three = record(3)
        assertSame(three, findReadableRecord(three, 5, invalid))
        assertNull(findReadableRecord(record(4), 5, invalid))
        assertNull(findReadableRecord(record(6), 5, invalid))
        assertNull(findReadableRecord(record(0), 5, invalid))
    }

    @Test(expected = IllegalStateException::class)
    fun readingARecordNewerThanTheGlobalSnapshotThrows() {
        val current = record(currentSnapshot().id)
        assertSame(current, readable(current))
        readable(record(currentSnapshot().id + 1))
    }
}
