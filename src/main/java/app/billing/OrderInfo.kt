/*
 * Plain holder for one purchase's order id, product ids and token. It is filled either from
 * Billing fields or from a JSON object, and it is rendered back as a hand-built JSON-like string.
 */
package app.billing

import org.json.JSONArray
import org.json.JSONObject

class OrderInfo() {
    var orderId: String = ""
    var productIds: List<String> = emptyList()
    var purchaseToken: String = ""

    // packageName is accepted but not stored
    constructor(orderId: String, productIds: List<String>, purchaseToken: String, packageName: String) : this() {
        this.orderId = orderId
        this.productIds = productIds
        this.purchaseToken = purchaseToken
    }

    /**
     * Missing keys fall back to empty values: optString yields an empty string, and an absent
     * products array leaves productIds empty.
     */
    constructor(jsonObject: JSONObject): this() {
        orderId = jsonObject.optString("orderId")
        val skuJSONArray: JSONArray? = jsonObject.optJSONArray("products")
        val skus = ArrayList<String>()
        if (skuJSONArray != null) {
            for (j in 0 until skuJSONArray.length()) {
                skus.add(skuJSONArray.optString(j))
            }
        }
        productIds = skus.toList()
        purchaseToken = jsonObject.optString("purchaseToken", "")
        jsonObject.optString("packageName", "")
    }

    /**
     * Example: orderId "1", products a and b, and token "t" give {"orderId":"1","products":[a,
     * b],"purchaseToken":"t"}, with the product ids left unquoted.
     */
    override fun toString(): String {
        val s = "\"orderId\":\"$orderId\""
        val p = "\"products\":" + productIds.joinToString(", ", "[", "]")
        val pt = "\"purchaseToken\":\"$purchaseToken\""
        return "{$s,$p,$pt}"
    }
}
