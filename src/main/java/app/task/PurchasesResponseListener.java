package app.task;

import java.util.List;

/**
 * Receives the purchases a query found.
 */
public interface PurchasesResponseListener {
    /**
     * A raw list: its element type is not checked here.
     */
    void onQueryPurchasesResponse(BillingResult billingResult, List purchases);
}
