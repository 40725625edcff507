package listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.home.SelectLanguageFragment

/**
 * Follows the size of an ad view placed under a list; kind 2 is the language list, which gets
 * bottom padding of the ad's height so its last rows stay visible above the ad.
 */
class ViewLayoutListener(val target: Fragment, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Kinds other than 2 do nothing.
        when (kind) {
            2 -> {
                val list = (target as SelectLanguageFragment).binding.list
                // bottom - top is the ad's current height: bottom 50, top 0 gives 50px; other
                // sides keep theirs.
                list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bottom - top)
            }
        }
    }
}
