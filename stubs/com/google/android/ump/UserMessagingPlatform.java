/*
 * Stand-in for Google UMP (com.google.android.ump:user-messaging-platform, not served here): called members only.
 * No consent server is reachable: an update says consent is required only where the debug geography is the EEA
 * (not required elsewhere); the form, when required, is shown and answers dismissed, leaving consent obtained. It
 * writes no IABTCF_* values, so the app reads no purpose as granted.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Consent is kept only in memory, unlike UMP, which stores it across launches.
     */
    private static final Info INFO = new Info();

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        MAIN.post(() -> {
            if (INFO.status == ConsentInformation.ConsentStatus.REQUIRED) {
                onSuccess.onConsentFormLoadSuccess(INFO.form);
            } else if (onFailure != null) {
                onFailure.onConsentFormLoadFailure(new FormError(3, "No available form can be built."));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static final class Info implements ConsentInformation {
        int status = ConsentStatus.UNKNOWN;

        final ConsentForm form = (activity, listener) -> {
            status = ConsentStatus.OBTAINED;
            MAIN.post(() -> listener.onConsentFormDismissed(null));
        };

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return status == ConsentStatus.REQUIRED;
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            boolean eea = params != null && params.debugSettings != null
                    && params.debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            if (status != ConsentStatus.OBTAINED) {
                status = eea ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            }
            // onFailure is never called, unlike UMP, which reports request errors there.
            MAIN.post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public void reset() {
            status = ConsentStatus.UNKNOWN;
        }
    }
}
