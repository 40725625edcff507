package app.task;

import android.content.Context;

import com.google.android.gms.internal.play_billing.g1_2;

/**
 * A billing client's connection: the bound billing service, the app context, the library version sent with each
 * request, and what the service and the app support.
 */
public class BillingClient {
    /**
     * Null until the service is bound.
     */
    public g1_2 service;
    public Context context;
    /**
     * Sent with every request to the service.
     */
    public String version;
    public boolean supportsExtraParams;
    public boolean supportsApi19;
    public boolean enablePendingPurchases;
    public boolean enablePendingSubscriptions;
}
