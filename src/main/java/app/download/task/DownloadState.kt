package app.download.task

/**
 * A download's overall state; its ordinal is stored as MediaInfo.endCause (3 = completed).
 */
enum class DownloadState {
    /**
     * Ordinals are stored, so reordering or inserting entries changes what saved values mean.
     */
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED,
    MERGING
}
