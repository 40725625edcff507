package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Kind 1: passes a finished task's result, or its failure, on to [source].
 */
class CompletionContinuation(@JvmField val kind: Int, @JvmField val source: TaskCompletionSource<Any>) :
    Continuation<Any, Any?> {
    override fun then(task: Task<Any>): Any? {
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            // A failed task with no exception was cancelled, and that is passed on as a
            // CancellationException.
            source.setException(task.exception ?: java.util.concurrent.CancellationException())
        }
        return null
    }
}
