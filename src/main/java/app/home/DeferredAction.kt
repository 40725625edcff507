/*
 * Runs one of two deferred UI actions for DownloadedHistoryFragment, chosen by kind: kind 0
 * returns to the home screen, and any other kind asks the user to confirm deleting all files.
 */
package app.home

import androidx.appcompat.app.AlertDialog
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity

class DeferredAction(
    val owner: DownloadedHistoryFragment,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Skipped when the fragment is detached, since requireActivity would throw.
                if (owner.activity != null) {
                    (owner.requireActivity() as MainActivity).showHomeFragment()
                }
            }
            else -> {
                val context = owner.requireContext()

                // Ask to confirm deleting all files
                AlertDialog.Builder(context).run {
                    setMessage(context.getString(R.string.confirm_delete_all_files_message))
                    setNegativeButton(R.string.cancel_button_label, DeleteClickListener(1))
                    setPositiveButton(R.string.ok_button_label, DeleteClickListener(2))
                    // Non-cancelable, so the dialog closes only through one of the two buttons.
                    setCancelable(false)
                }.create().show()
            }
        }
    }
}
