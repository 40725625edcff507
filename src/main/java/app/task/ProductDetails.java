package app.task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the billing service sends them (JSON).
 */
public class ProductDetails {
    public final String json;
    public final String productId;

    public ProductDetails(String json) throws JSONException {
        this.json = json;
        // optString gives an empty string when productId is absent; malformed JSON throws.
        this.productId = new JSONObject(json).optString("productId");
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }
}
