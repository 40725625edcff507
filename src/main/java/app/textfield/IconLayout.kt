package app.textfield

import android.view.View
import android.widget.TextView

/**
 * A text field's edit text and the icon view beside it.
 */
class IconLayout(@JvmField val editText: TextView?, @JvmField val iconView: View)
