/*
 * Shared fixed results: code 0 with an empty message for success, -1 for a lost service
 * connection, and 6 for an internal error.
 */
package app.task;

/**
 * The billing results the client reports itself.
 */
public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult INTERNAL_ERROR = new BillingResult(6, "An internal error occurred.");

    private BillingResults() {
    }
}
