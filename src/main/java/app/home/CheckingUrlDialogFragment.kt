package app.home

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.DialogFragment
import com.all.social.video.downloader.R

/**
 * Blocking progress dialog shown while a URL is checked.
 */
class CheckingUrlDialogFragment : DialogFragment() {

    override fun Y(): Dialog {
        val dialog = ProgressDialog(h())
        dialog.setMessage(n().getString(R.string.checking_url))
        // Not cancelable, so it stays until the owner dismisses it.
        dialog.setCancelable(false)
        return dialog
    }
}
