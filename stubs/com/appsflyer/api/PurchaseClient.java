// Stand-in for com.appsflyer:purchase-connector (PurchaseClient), which no registry here serves.
// Purchases are validated by AppsFlyer's servers, which can't be had here, and billing answers unpaid: the client keeps
// its settings and listeners and observes, but has no purchase to send, so no listener is called.
package com.appsflyer.api;

import android.content.Context;

public final class PurchaseClient {
    public final Context context;
    public final Store store;
    public final boolean logSubscriptions;
    public final boolean autoLogInApps;
    public final boolean sandbox;
    public final SubscriptionPurchaseValidationResultListener subscriptionListener;
    public final InAppPurchaseValidationResultListener inAppListener;
    private boolean observing;

    private PurchaseClient(Builder builder) {
        this.context = builder.context;
        this.store = builder.store;
        this.logSubscriptions = builder.logSubscriptions;
        this.autoLogInApps = builder.autoLogInApps;
        this.sandbox = builder.sandbox;
        this.subscriptionListener = builder.subscriptionListener;
        this.inAppListener = builder.inAppListener;
    }

    public void startObservingTransactions() {
        // Only sets a flag that nothing reads, unlike the connector, which listens for Play
        // Billing purchases and sends them for validation.
        observing = true;
    }

    public interface InAppPurchaseValidationResultListener {
        void onResponse(Object result);

        void onFailure(String error, Throwable cause);
    }

    public interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Object result);

        void onFailure(String error, Throwable cause);
    }

    public static final class Builder {
        private final Context context;
        private final Store store;
        private boolean logSubscriptions;
        private boolean autoLogInApps;
        private boolean sandbox;
        private SubscriptionPurchaseValidationResultListener subscriptionListener;
        private InAppPurchaseValidationResultListener inAppListener;

        public Builder(Context context, Store store) {
            this.context = context;
            this.store = store;
        }

        public Builder logSubscriptions(boolean value) {
            logSubscriptions = value;
            return this;
        }

        public Builder autoLogInApps(boolean value) {
            autoLogInApps = value;
            return this;
        }

        public Builder setSandbox(boolean value) {
            sandbox = value;
            return this;
        }

        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener listener) {
            subscriptionListener = listener;
            return this;
        }

        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener listener) {
            inAppListener = listener;
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient(this);
        }
    }
}
