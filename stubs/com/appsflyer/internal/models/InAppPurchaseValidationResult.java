// Stand-in for com.appsflyer:purchase-connector (InAppPurchaseValidationResult), which no registry here serves.
package com.appsflyer.internal.models;

public final class InAppPurchaseValidationResult {
    public final boolean success;
    /**
     * Untyped here, unlike the connector's purchase model class.
     */
    public final Object productPurchase;
    public final ValidationFailureData failureData;

    public InAppPurchaseValidationResult(boolean success, Object productPurchase, ValidationFailureData failureData) {
        this.success = success;
        this.productPurchase = productPurchase;
        this.failureData = failureData;
    }
}
