// Stand-in for com.appsflyer:purchase-connector (SubscriptionValidationResult), which no registry here serves.
package com.appsflyer.internal.models;

public final class SubscriptionValidationResult {
    public final boolean success;
    /**
     * Untyped here, unlike the connector's subscription purchase model.
     */
    public final Object subscriptionPurchase;
    public final ValidationFailureData failureData;

    public SubscriptionValidationResult(boolean success, Object subscriptionPurchase, ValidationFailureData failureData) {
        this.success = success;
        this.subscriptionPurchase = subscriptionPurchase;
        this.failureData = failureData;
    }
}
