package app.ui.dialog

import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * Shows one dialog at a time: a newly registered dialog replaces the one still open. The dialog is
 * held weakly, so one left open when its activity closed doesn't keep that activity alive.
 */
object DialogHolder {
    var dialog: WeakReference<Dialog>? = null

    fun register(newDialog: Dialog) {
        // A dialog whose activity closed has lost its window (the decor view has no parent), and
        // dismissing it would throw.
        dialog?.get()?.takeIf { it.window?.decorView?.parent != null }?.dismiss()
        dialog = WeakReference(newDialog)
        newDialog.show()
    }
}
