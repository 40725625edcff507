/*
 * Receives a merge task's progress data through onMergeResult.
 */
package app.download.task

interface MergeCallback {
    fun onMergeResult(data: MergeTaskProgressData)
}
