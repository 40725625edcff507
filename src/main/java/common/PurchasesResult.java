package common;

/**
 * The outcome of a purchases query: the billing result and the purchases (null on failure).
 */
public class PurchasesResult {
    public final Object billingResult;
    /**
     * Null when the query failed, so check billingResult before using the purchases.
     */
    public final Object purchases;
    public final int kind;

    public PurchasesResult(Object billingResult, Object purchases, int kind, int flags) {
        this.billingResult = billingResult;
        this.purchases = purchases;
        this.kind = kind;
    }
}
