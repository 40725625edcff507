package com.facebook

import android.content.Context
import android.content.SharedPreferences
import ads.consent.AdmobConsentInfo

/**
 * Reads the IAB TCF v2 values that the consent form stores in the default shared preferences
 * (IABTCF_*): purpose and vendor consents and legitimate interests, Google being vendor 755.
 */
class d0_2(context: Context) {
    /**
     * Named packageName + "_preferences", the default shared preferences file that the consent
     * form writes the IABTCF_ values to.
     */
    @JvmField
    val a: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Ads may be shown: purpose 1 consented, and purposes 2, 7, 9, 10 by consent or legitimate interest. */
    fun a(): Boolean = with(b()) {
        // Purpose 1 needs real consent. Purposes 2, 7, 9 and 10 may pass on consent or on
        // legitimate interest.
        c(1, purposeConsent) && d(intArrayOf(2, 7, 9, 10), purposeConsent, purposeLI, hasGoogleVendorConsent, hasGoogleVendorLI)
    }

    fun b(): AdmobConsentInfo {
        // A missing key reads as an empty string, so every bit in it counts as not granted.
        val vendorConsent = a.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI = a.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        return AdmobConsentInfo(
            purposeConsent = a.getString("IABTCF_PurposeConsents", "") ?: "",
            vendorConsent = vendorConsent,
            vendorLI = vendorLI,
            purposeLI = a.getString("IABTCF_PurposeLegitimateInterests", "") ?: "",
            hasGoogleVendorConsent = c(GOOGLE_VENDOR_ID, vendorConsent),
            hasGoogleVendorLI = c(GOOGLE_VENDOR_ID, vendorLI),
        )
    }

    /**
     * Bits are 1-based: c(3, "0010") reads bits[2], which is '1', so it is true. An index past the
     * end gives false.
     */
    companion object {
        private const val GOOGLE_VENDOR_ID = 755

        /** The bit for [index] (1-based) in a TCF "0101..." string. */
        @JvmStatic
        fun c(index: Int, bits: String): Boolean = bits.length >= index && bits[index - 1] == '1'

        /** Each purpose is granted by consent (with vendor consent) or by legitimate interest (with vendor LI). */
        @JvmStatic
        fun d(purposes: IntArray, purposeConsent: String, purposeLI: String, hasVendorConsent: Boolean, hasVendorLI: Boolean): Boolean =
            purposes.all { (c(it, purposeLI) && hasVendorLI) || (c(it, purposeConsent) && hasVendorConsent) }
    }
}
