/*
 * The outcome of a merge: running, paused, completed or failed.
 */
package app.download.task

enum class MergeResultState {
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED
}
