package app.video.ads

import workspec.WorkSpecId

/**
 * Wraps a single WorkSpecId without further behaviour.
 */
class WorkIdHolder(id: WorkSpecId) {
    val workId: WorkSpecId = id
}
