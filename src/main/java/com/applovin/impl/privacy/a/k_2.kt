/*
 * A dialog button listener: case 0 forwards b and c, cast to c_2 and Uri, to c_2.g. Any other
 * value closes a dialog held in a Ref and then shows the home screen of a MainActivity.
 */
package com.applovin.impl.privacy.a

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.net.Uri
import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Ref

class k_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (a) {
            0 -> c_2.g(b as c_2, c as Uri, dialog, which)
            else -> {
                val tempDialog = b as Ref.ObjectRef<*>
                val activity = c as MainActivity
                // An empty ref skips the dismissal but still reaches the home screen call.
                if (tempDialog.element != null) {
                    val dialogContext = (tempDialog.element as Dialog).context
                    if (dialogContext != null) {
                        // The owner is the dialog's context itself or, for a ContextWrapper, its
                        // baseContext one level down. Any deeper wrapping gives null, and a null
                        // owner still lets the dialog be dismissed.
                        val activity: Activity? = when (dialogContext) {
                            is Activity -> dialogContext
                            is ContextWrapper -> {
                                if (dialogContext.baseContext is Activity) dialogContext.baseContext as Activity else null
                            }
                            else -> null
                        }
                        // Only dismiss while the owning activity is still alive
                        if (activity == null || (!activity.isDestroyed && !activity.isFinishing)) {
                            (tempDialog.element as Dialog).dismiss()
                        }
                    }
                }
                // This runs on every pass through this branch, whether or not the dialog was
                // dismissed.
                activity.showHomeFragment(isFirstOpen = false)
            }
        }
    }
}
