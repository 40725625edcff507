package billing

/**
 * A product asked about in one billing query, with its type ("inapp", "subs", ...).
 */
class ProductEntry(val productType: String)
