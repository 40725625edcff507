/*
 * Rename dialog whose view comes from the dialog_rename layout. An observer on nameLiveData flags
 * an empty name on nameField, and setup of the shown dialog is left to a show listener built with
 * this fragment and the dialog.
 */
package app.shop

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.media.MediaInfo
import com.all.social.video.downloader.R

/**
 * A null mediaInfo is allowed only so the system can recreate the fragment without arguments;
 * such an instance closes once shown.
 */
class RenameDialogFragment(
    val mediaInfo: MediaInfo? = null
) : DialogFragment() {

    val nameLiveData = MutableLiveData<String?>(null)
    var onConfirm: ((name: String?) -> Unit)? = null

    companion object {
        const val requestCode = 0
    }

    var nameField: TextView? = null



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        nameLiveData.observe(this) { name ->
            val newName = name?.trim()
            val isEmpty = newName.isNullOrEmpty()
            nameField?.error =
                if (isEmpty) getString(R.string.rename_empty_hint) else null
        }
        val dialog = AlertDialog.Builder(requireContext(), theme).setView(R.layout.dialog_rename).create()
        dialog.setOnShowListener(com.applovin.impl.privacy.a.l_2(this, dialog, 1))
        return dialog
    }
}
