/*
 * Groups purpose and vendor consent strings with two Google vendor flags, all mutable.
 */
package ads.consent

data class AdmobConsentInfo(
    var purposeConsent: String,
    var vendorConsent: String,
    var vendorLI: String,
    var purposeLI: String,
    var hasGoogleVendorConsent: Boolean,
    var hasGoogleVendorLI: Boolean,
)
