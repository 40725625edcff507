/*
 * Collects a response code and message, and build wraps them in a new BillingResult.
 */
package app.task;

/**
 * Builds a {@link BillingResult}.
 */
public class BillingResultBuilder {
    public int responseCode;
    public String debugMessage = "";

    public BillingResult build() {
        return new BillingResult(responseCode, debugMessage);
    }
}
