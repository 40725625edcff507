/* Stands in for the runnable that the shrunk build filed under emoji2's package as androidx.emoji2.text.m: the app's
   delayed ad retries; kind 8 loads an AdMob native placement again after a failed load. */
package androidx.emoji2.text

import best.getitdone.ads.impl.admob.AdmobManager

class m_2(private val manager: Any, private val placement: String, private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val admob = manager as AdmobManager
                admob.loadNativeAd(admob.application, target, placement)
            }
        }
    }
}
