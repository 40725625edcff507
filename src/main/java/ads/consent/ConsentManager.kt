package ads.consent

import android.app.Activity
import com.facebook.d0_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters

/**
 * The UMP consent flow: the consent information and request set up by the application, the form
 * shown from MainActivity when consent is needed, and the start of ads once ads may be requested.
 */
object ConsentManager {
    val instance: ConsentManager
        get() = this

    /**
     * Both are set by the application before the form loads; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation
    lateinit var consentRequestParameters: ConsentRequestParameters

    /** Starts the ads (set by the application). */
    var callback: (() -> Any?)? = null

    /** Reads the IABTCF values the form stores. */
    var audienceInitializer: d0_2? = null

    fun initializeAds() {
        // Does nothing until the application has set callback.
        callback?.invoke()
    }

    /** After a consent update: the form when one is needed, else the ads when allowed. */
    fun loadAndShowConsentForm(activity: Activity) {
        ConsentInfoListener(activity, this).onConsentInfoUpdateSuccess()
    }
}
