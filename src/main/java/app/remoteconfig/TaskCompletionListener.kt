/*
 * Chains remote-config startup through task callbacks. Mode 0 runs after a fetch: on success it
 * activates the fetched config and attaches a mode-1 listener carrying the same completion source
 * and the fetch task. On failure it notifies RemoteConfigValues listeners with false and completes
 * the source with false. Mode 1 notifies listeners with true and completes the source.
 * trySetResult leaves an already completed source unchanged.
 */
package app.remoteconfig

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.h_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigs

/**
 * Completion listener whose behaviour is chosen by [mode]: 0 activates fetched remote config,
 * 1 reports the activation result, anything else hands an intent to the messaging handler.
 */
class TaskCompletionListener(
    val context: Any,
    val target: Any,
    val mode: Int,
) : OnCompleteListener<Any?> {

    /**
     * The arguments are swapped on the way in: the task becomes context, the completion source
     * becomes target, and the mode is 1.
     */
    constructor(target: TaskCompletionSource<Any?>, context: Task<Any?>) : this(context, target, 1)

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            0 -> {
                val firebaseRemoteConfigs = context as RemoteConfigs
                val initTaskSource = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    (firebaseRemoteConfigs.activate() as Task<Any?>).addOnCompleteListener(TaskCompletionListener(initTaskSource, task))
                } else {
                    RemoteConfigValues.notifyListeners(false)
                    initTaskSource.trySetResult(task.isSuccessful)
                }
            }
            1 -> {
                val source = target as TaskCompletionSource<Any?>
                val task1 = context as Task<Any?>
                // Listeners hear true here, while the source gets the success flag of the task
                // captured at construction rather than of the task passed to onComplete.
                RemoteConfigValues.notifyListeners(true)
                source.trySetResult(task1.isSuccessful)
            }
            else -> {
                // Any mode other than 0 or 1 treats context as the handler and target as the
                // intent, then passes the intent to the handler's a.
                val handler = context as h_2
                val intent = target as Intent
                val value = h_2.a
                handler.a(intent)
            }
        }
    }
}
