package app.ui.dialog

import android.app.Dialog

/**
 * Shows one dialog at a time: a newly registered dialog replaces the one still open.
 */
object DialogHolder {
    var dialog: Dialog? = null

    fun register(newDialog: Dialog) {
        // Dismissed first so only one dialog stays open.
        dialog?.dismiss()
        dialog = newDialog
        newDialog.show()
    }
}
