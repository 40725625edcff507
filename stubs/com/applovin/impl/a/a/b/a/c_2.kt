/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: a row of
   its ad debugger; a handles a click on it, and there is no debugger here. Kotlin, since javac refuses the package
   beside the served SDK's class com.applovin.impl.a. */
package com.applovin.impl.a.a.b.a

import android.view.View

class c_2 {
    companion object {
        @JvmStatic
        fun a(owner: c_2, view: View?) {
        }
    }
}
