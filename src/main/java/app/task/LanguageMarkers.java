package app.task;

import java.util.List;

/**
 * The parameters of a product details query: the products, all of one type.
 */
public class LanguageMarkers {
    public final List<ProductItem> productList;

    public LanguageMarkers(List<ProductItem> productList) {
        this.productList = productList;
    }

    public String productType() {
        // All products share one type, so the first one's type stands for the query; an empty list
        // gives an empty type.
        return productList.isEmpty() ? "" : productList.get(0).productType;
    }
}
