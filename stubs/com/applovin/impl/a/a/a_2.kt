/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: a view of
   its ad debugger; e handles a click on it, and there is no debugger here. Kotlin, since javac refuses the package
   com.applovin.impl.a.a beside the served SDK's class com.applovin.impl.a. */
package com.applovin.impl.a.a

import android.view.View

class a_2 {
    companion object {
        @JvmStatic
        fun e(owner: a_2, view: View?) {
        }
    }
}
