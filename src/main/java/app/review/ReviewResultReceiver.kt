package app.review

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Handed to the review screen; whatever it reports back ends the review flow.
 */
class ReviewResultReceiver(
    handler: Handler,
    val source: TaskCompletionSource<Void?>
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        source.trySetResult(null)
    }
}
