/*
 * A click listener whose kind picks the action: kind 0 hands payload to the i handler of a u6_2
 * target, and any other kind treats payload as a URL and opens it from the context of the target
 * container's view.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import cf.ViewContainer
import com.ironsource.u6_2

class ClickHandler(val target: Any, val payload: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as u6_2).i?.a(payload as u6_2.b_2)
            }
            else -> {
                // A target or payload of the wrong type for the kind throws ClassCastException
                // here.
                val vc = target as ViewContainer
                val url = payload as String
                // Opens the link only when some activity can handle it
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).let { intent ->
                    val context = vc.view.context
                    if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
