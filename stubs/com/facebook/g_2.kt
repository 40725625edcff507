/* Stands in for the Facebook SDK's shrunk upload callback (com.facebook.g_2, not in the served facebook-core):
   once an instrument upload succeeds, kind 3 clears the sent crash shield report, kind 4 deletes the sent error
   report files. */
package com.facebook

import app.errorreport.ErrorReport
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

class g_2(private val target: Any, private val kind: Int) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        if (response.error != null || response.jsonObject?.optBoolean("success") != true) {
            return
        }
        when (kind) {
            3 -> (target as InstrumentData).clear()
            else -> for (report in target as List<*>) {
                (report as ErrorReport).filename?.let { InstrumentUtility.deleteFile(it) }
            }
        }
    }
}
