/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: its alert
   helper; f answers the confirm button by running the action it was given. Kotlin, since javac refuses the package
   com.applovin.impl.sdk.b beside the served SDK's class of that name. */
package com.applovin.impl.sdk.b

import android.content.DialogInterface

class b_2 {
    companion object {
        @JvmStatic
        fun f(action: Runnable, dialog: DialogInterface?, which: Int) {
            action.run()
        }
    }
}
