/*
 * A dialog button listener that dispatches on a: cases 0 to 2 forward the click to handlers in
 * other classes, and any other value requests write-storage permission through a HomeFragment.
 */
package com.applovin.impl.mediation.debugger

import android.Manifest
import android.content.DialogInterface
import android.net.Uri
import app.home.HomeFragment

class c_2(@JvmField val b: Any?, @JvmField val a: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (a) {
            0 -> b_2.a(b as b_2, dialog, which)
            1 -> com.applovin.impl.privacy.a.c_2.c(b as Uri, dialog, which)
            2 -> com.applovin.impl.sdk.b.b_2.f(b as Runnable, dialog, which)
            else -> {
                val fragment = b as HomeFragment
                // Without a fragment view the dialog stays open and nothing is launched; a null
                // launcher skips only the request.
                if (fragment.view != null) {
                    dialog!!.dismiss()
                    fragment.permissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }
}
