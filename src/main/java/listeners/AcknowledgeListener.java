package listeners;

import app.task.BillingResult;

/**
 * Told the result of acknowledging a purchase.
 */
public interface AcknowledgeListener {
    /**
     * One call per acknowledge request; the result tells whether it succeeded.
     */
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
