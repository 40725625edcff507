/*
 * A click listener whose integer a picks the action. Case 0 passes the view and the three captured
 * values to d_2.v. Any other value treats them as the rename dialog's text field, fragment and
 * dialog. It then checks the typed name and starts a MultiTask on the download manager's executor
 * to apply the rename.
 */
package com.applovin.impl.adview.activity.b

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.applovin.impl.sdk.n_2
import com.video.downloader.VideoDownloaderApplication
import db.ServiceLocator
import androidx.appcompat.app.AlertDialog as InputDialog
import app.shop.MediaSelectHandler
import app.shop.RenameDialogFragment
import app.video.ads.MultiTask
import java.util.regex.Pattern

/**
 * onClick casts the untyped fields according to a, so each mode must get values of the matching
 * types or a ClassCastException is thrown.
 */
class m_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            0 -> d_2.v(b as d_2, c as Activity, d as n_2, view)
            else -> {
                val editName = b as EditText?
                val dialog = c as RenameDialogFragment
                val inputDialog = d as InputDialog
                // A null field or null text makes the click do nothing.
                val name = editName?.text?.toString()
                if (name != null) {
                    // Only word characters, whitespace, '-' and '_' are accepted
                    val pattern = Pattern.compile("^[\\w\\s-_]+$")
                    val matcher = pattern.matcher(name)
                    // The pattern is anchored at both ends, so find succeeds only when every
                    // character is allowed; an empty name fails because + needs at least one
                    // character.
                    if (!matcher.find()) {
                        // On a bad name the error is shown in the dialog's error view and nothing
                        // else happens.
                        dialog.nameField?.error = "FILE_NAME_INVALID"
                    } else {
                        val appContext = VideoDownloaderApplication.instance
                        val mangerDownload = ServiceLocator.getInstance().getDownloadManager()
                        // The new name keeps the original file's extension
                        val extension = dialog.mediaInfo!!.fileName.let { it.substring(it.lastIndexOf(".") + 1) }
                        // For example, file clip.mp4 and typed name holiday give holiday.mp4; a
                        // file name without a dot makes lastIndexOf return -1, so the whole name
                        // becomes the extension.
                        val updatedTitle = "$name.$extension"
                        val info = dialog.mediaInfo
                        val listener = MediaSelectHandler(inputDialog, dialog, 1)
                        // The rename runs on the executor rather than the calling thread, and this
                        // method does not dismiss the dialog itself; it goes to the handler.
                        mangerDownload.executor.execute(MultiTask(info, mangerDownload, updatedTitle, listener, 11))
                    }
                }
            }
        }
    }
}
