/*
 * Handles the close of a UMP consent form. On error it only logs the error code and message.
 * Otherwise it starts ads if the consent information now allows ad requests, logs a summary of the
 * stored consent state, and records an analytics event and a consent_status user property. All
 * state comes from ConsentManager's static consentInformation and its nullable
 * audienceInitializer; when audienceInitializer is null, nothing is sent to analytics.
 */
package ads.consent

import app.analytics.getAnalytics
import com.facebook.d0_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import logging.AppLogger

class ConsentFormDismissListener(private val fragment: ConsentManager) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // A non-null formError ends the handling here: ads are not initialized and no analytics
        // are recorded on this path.
        if (formError != null) {
            AppLogger.log(String.format("%s: %s", formError.errorCode, formError.message))
        } else {
            // canRequestAds is checked again because the choice made in the form decides whether
            // ads may now be initialized.
            if (ConsentManager.consentInformation.canRequestAds()) {
                AppLogger.log("UMPUtils show consent form canRequestAds" + ConsentManager.consentInformation.canRequestAds())
                ConsentManager.initializeAds()
            }
            // Logs: GDPR applies, consent given, and required purposes/vendors granted
            AppLogger.log(
                "AdmobConsentHelpers Get Info ${"${
                    (ConsentManager.audienceInitializer?.let {
                        it.a.getInt("IABTCF_gdprApplies", 0)
                    }?.equals(1))
                }"} , ${
                    ConsentManager.audienceInitializer?.let {
                        it.a()
                    }
                } , ${
                    ConsentManager.audienceInitializer?.let {
                        with(it.b()) {
                            intArrayOf(1, 3, 4).all { purpose ->
                                d0_2.c(
                                    purpose,
                                    purposeConsent
                                )
                            } && hasGoogleVendorConsent && d0_2.d(
                                intArrayOf(2, 7, 9, 10),
                                purposeConsent,
                                purposeLI,
                                hasGoogleVendorConsent,
                                hasGoogleVendorLI
                            )
                        }
                    }
                }"
            )
            ConsentManager.audienceInitializer?.let {
                // The boolean from it.a() picks the branch. True logs cmp_user_consent and sets
                // consent_status to consent; false logs cmp_user_do_not_consent and sets it to
                // do_not_consent.
                if (it.a()) {
                    // Only logEvent is guarded, so a failing event still lets the user property be
                    // set; setUserProperty itself is not wrapped.
                    try {
                        getAnalytics().logEvent("cmp_user_consent", null)
                    } catch (ignored: Throwable) {
                    }
                    getAnalytics().setUserProperty("consent_status", "consent")
                    // Leaving the listener here keeps the do-not-consent event and property below
                    // from overwriting the consent ones.
                    return@onConsentFormDismissed
                }
                try {
                    getAnalytics().logEvent("cmp_user_do_not_consent", null)
                } catch (ignored: Throwable) {
                }
                getAnalytics().setUserProperty("consent_status", "do_not_consent")
            }
        }
    }
}
