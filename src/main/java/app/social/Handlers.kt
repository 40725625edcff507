package app.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * Runs an action on the main thread, after what is already queued there.
 */
object Handlers {
    private val mainHandler = Handler(Looper.getMainLooper())
    val handler: Handler get() = mainHandler

    fun post(action: () -> Unit) {
        // Posted to the main looper, so the action runs after the messages already queued there.
        mainHandler.post { action() }
    }
}

/** Opens [url] in a browser on this handler's thread; nothing happens when no app can show it. */
fun Handler.openLink(context: Context, url: String) {
    post {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Checked first because startActivity throws ActivityNotFoundException when no activity
        // handles the intent.
        if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) context.startActivity(intent)
    }
}
