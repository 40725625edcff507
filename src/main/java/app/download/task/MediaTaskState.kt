package app.download.task

/**
 * The state of one request (one file) of a download.
 */
enum class MediaTaskState {
    /**
     * Its five entries have the same names and ordinals as the first five of DownloadState.
     */
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED
}
