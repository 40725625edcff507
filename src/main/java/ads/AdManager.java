package ads;

import java.util.List;

import app.task.BillingResult;

/**
 * Receives the product details a query found.
 */
public interface AdManager {
    /**
     * The list is untyped, so the receiver must cast each element itself.
     */
    void notifyBillingResult(BillingResult billingResult, List productDetails);
}
