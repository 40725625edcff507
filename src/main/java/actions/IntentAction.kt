package actions

import android.app.Activity
import android.content.Intent

/**
 * Starts an intent from an activity when run; kind 4 lets the user pick the app in a chooser.
 */
class IntentAction(
    val activity: Activity,
    val intent: Intent,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // Kind 4 wraps the intent in a chooser with no title; every other kind starts the intent
        // as it is.
        activity.startActivity(if (kind == 4) Intent.createChooser(intent, null) else intent)
    }
}
