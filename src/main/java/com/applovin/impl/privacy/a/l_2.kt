/*
 * A dialog show listener: case 0 forwards to i_2.d with c cast to the platform AlertDialog. Any
 * other value wires the shown rename dialog. It stores the error view on the fragment, fills the
 * extension field and name hint from the media file name, and sets Cancel and OK listeners. A
 * ButtonToggleWatcher links the name field to OK.
 */
package com.applovin.impl.privacy.a

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.all.social.video.downloader.R
import com.applovin.impl.adview.activity.b.m_2
import androidx.appcompat.app.AlertDialog as InputDialog
import app.shop.RenameDialogFragment
import widget.ButtonToggleWatcher

class l_2(@JvmField val b: Any?, @JvmField val c: Dialog, @JvmField val a: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (a) {
            0 -> i_2.d(b as i_2, c as AlertDialog, dialog)
            else -> {
                val tempDialog = b as RenameDialogFragment
                val newDialog = c as InputDialog
                // Each view is looked up through the window and may be null; later steps use safe
                // calls, so a missing view is skipped. nameField is where m_2 later writes its
                // validation error.
                tempDialog.nameField = newDialog.window?.findViewById<TextView>(R.id.tvError)
                val editText = newDialog.window?.findViewById<EditText>(R.id.editName)
                val btnOk = newDialog.window?.findViewById<View>(R.id.tvOK)
                // Recreated by the system, the dialog has no media to rename and closes.
                val mediaInfo = tempDialog.mediaInfo ?: return tempDialog.dismiss()
                // For clip.mp4 the extension field shows .mp4, with the dot added here.
                newDialog.window?.findViewById<EditText>(R.id.editExtension)?.setText("." + mediaInfo.fileName.let { it.substring(it.lastIndexOf(".") + 1) })
                newDialog.window?.findViewById<View>(R.id.tvCancel)?.setOnClickListener(com.applovin.impl.a.a.c_2(newDialog, 11))
                // The base name without extension is shown as the hint
                editText?.hint = mediaInfo.fileName.let { it.substring(0, it.lastIndexOf(".")) }
                editText?.addTextChangedListener(ButtonToggleWatcher(btnOk, 2))
                // m_2 in mode 1 reads this editText on click, validates it and starts the rename
                // with the same fragment and dialog.
                btnOk?.setOnClickListener(m_2(editText, tempDialog, newDialog, 1))
            }
        }
    }
}
