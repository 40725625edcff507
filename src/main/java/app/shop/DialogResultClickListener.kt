/*
 * Forwards a dialog button press to an optional handler, along with a boolean picked by
 * resultType: 0, 2 and 4 send true, while 1 and any other value, such as 3, send false.
 */
package app.shop

import android.content.DialogInterface
import app.home.DialogResultHandler

class DialogResultClickListener(
    val resultCallback: DialogResultHandler?,
    val resultType: Int
) : DialogInterface.OnClickListener {
    /**
     * The which argument is never read, so every button of one dialog reports the same boolean.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        when (resultType) {
            decorate -> {
                resultCallback?.invoke(di, true)
            }
            write -> {
                resultCallback?.invoke(di, true)
            }

            paragraph -> {
                resultCallback?.invoke(di, false)
            }

            delete -> {
                resultCallback?.invoke(di, true)
            }

            else -> {
                resultCallback?.invoke(di, false)
            }
        }
    }

    companion object {
        private const val decorate = 0

        private const val paragraph = 1

        private const val write = 2

        private const val delete = 4
    }
}
