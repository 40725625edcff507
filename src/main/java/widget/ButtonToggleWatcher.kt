package widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Text watcher that enables [button] only while the text is not blank. */
class ButtonToggleWatcher(private val button: View?, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null or whitespace-only text disables the button; a null button is skipped.
        button?.isEnabled = !s.isNullOrBlank()
    }
}
