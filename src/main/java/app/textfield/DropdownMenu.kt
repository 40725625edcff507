package app.textfield

import android.widget.AutoCompleteTextView
import android.widget.Checkable

/**
 * A dropdown field: its text view, its end icon, checked while the popup shows, and whether the
 * popup was showing when last looked at.
 */
class DropdownMenu(
    @JvmField val autoCompleteTextView: AutoCompleteTextView,
    @JvmField val icon: Checkable,
) {
    /**
     * A snapshot only; it can differ from the popup's current state.
     */
    @JvmField
    var popupShowing: Boolean = false

    fun setIconChecked(checked: Boolean) {
        icon.isChecked = checked
    }
}
