package app.task;

/**
 * A product to query: its id and type.
 */
public class ProductItem {
    public final String productId;
    /**
     * Must match the other products in the query, which takes its type from the first one.
     */
    public final String productType;

    public ProductItem(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
