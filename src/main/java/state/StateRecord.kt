package state

import records.SnapshotStateRecord

/**
 * The first record of a state object.
 */
open class StateRecord : SnapshotStateRecord()
