package cf

import android.view.View

/**
 * Holds the view whose context opens a clicked link.
 */
class ViewContainer(@JvmField val view: View)
