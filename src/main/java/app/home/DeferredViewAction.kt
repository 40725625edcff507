/*
 * Runs one of two deferred view actions chosen by kind: kind 0 applies clipboard text to a
 * HomeFragment, and any other kind hides a MaterialProgressBar.
 */
package app.home

import android.view.View
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class DeferredViewAction(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val homeFragment = target as HomeFragment
                // The fragment may have been detached or be leaving by the time this runs, so
                // clipboard text is applied only while it is still hosted, added and not being
                // removed.
                if (homeFragment.host != null && homeFragment.isAdded && !homeFragment.isRemoving) {
                    homeFragment.applyClipboardText()
                }
            }
            else -> {
                // Any kind other than 0 lands here, so target must then be a MaterialProgressBar
                // or the cast throws.
                val progressBar = target as MaterialProgressBar
                progressBar.setVisibility(View.GONE)
            }
        }
    }
}
