/*
 * Holds one generational work id, exposed read-only as workId.
 */
package app.video.ads

import androidx.work.impl.model.WorkGenerationalId as WorkSpecId

class WorkIdHolder(id: WorkSpecId) {
    val workId: WorkSpecId = id
}
