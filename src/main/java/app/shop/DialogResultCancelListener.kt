/*
 * Reports a dialog's cancellation to an optional handler. Every branch of the resultType switch
 * (0, 1 or any other value) invokes it with the dialog and false, and a null handler makes
 * cancelling a no-op.
 */
package app.shop

import android.content.DialogInterface
import app.home.DialogResultHandler

class DialogResultCancelListener(
    val resultCallback: DialogResultHandler?,
    val resultType: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        when (resultType) {
            codebeautify -> {
                resultCallback?.invoke(di, false)
            }

            paragraph -> {
                resultCallback?.invoke(di, false)
            }
            else -> {
                resultCallback?.invoke(di, false)
            }
        }
    }

    companion object {
        private const val codebeautify = 0

        private const val paragraph = 1
    }

}
