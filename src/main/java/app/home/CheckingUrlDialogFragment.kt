/*
 * Shows a plain progress dialog with the checking-URL message. The dialog itself is set
 * non-cancelable, so back presses and outside taps do not dismiss it.
 */
package app.home

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.all.social.video.downloader.R

class CheckingUrlDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(requireContext())
        dialog.setMessage(resources.getString(R.string.checking_url))
        dialog.setCancelable(false)
        return dialog
    }
}
