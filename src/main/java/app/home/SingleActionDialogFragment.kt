/*
 * Shows a message with one OK button that dismisses it. The text travels in the fragment's
 * arguments under "message": Builder.build puts it there and onCreateDialog reads it back, so it
 * is still there when the framework recreates the fragment.
 */
package app.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.DismissClickListener
import com.all.social.video.downloader.R

/**
 * A message with a single OK button that closes it.
 */
class SingleActionDialogFragment : DialogFragment() {

    /**
     * requireArguments throws if the fragment was created directly rather than through Builder,
     * because then no bundle was set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(R.string.ok_button_label, DismissClickListener())
            .create()
    }

    class Builder(private val message: String) {
        fun build(): SingleActionDialogFragment = SingleActionDialogFragment().apply {
            arguments = Bundle().apply { putString("message", message) }
        }
    }

    companion object {
        const val TAG = "SingleActionDialogFragment"
    }
}
