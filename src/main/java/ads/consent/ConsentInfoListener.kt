/*
 * Continues the UMP flow after consent info updates. When a form is available and ads cannot yet
 * be requested, it loads the form; once the form is loaded, it logs cmp_impression and shows the
 * form with a ConsentFormDismissListener. Otherwise it starts ads right away if they are allowed.
 */
package ads.consent

import android.app.Activity
import app.analytics.getAnalytics
import app.setup.ComponentDispatcher
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentInfoListener(
    private val activity: Activity,
    private val fragment: ConsentManager,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // If ads can already be requested, no form is loaded even when one is available.
        if (ConsentManager.consentInformation.isConsentFormAvailable && !ConsentManager.consentInformation.canRequestAds())
            // A new instance of this class receives the load callback; ComponentDispatcher(5)
            // fills the load-failure listener slot.
            UserMessagingPlatform.loadConsentForm(
                activity,
                ConsentInfoListener(activity, fragment), ComponentDispatcher(5)
            )
        else {
            if (ConsentManager.consentInformation.canRequestAds()) ConsentManager.initializeAds()
        }
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        // An analytics failure is ignored so that the form is still shown.
        try {
            getAnalytics().logEvent("cmp_impression", null)
        } catch (ignored: Throwable) {
        }
        consentForm.show(activity, ConsentFormDismissListener(fragment))
    }
}
