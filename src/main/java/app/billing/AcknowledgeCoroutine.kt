package app.billing

internal class AcknowledgeCoroutine(private val owner: BillingManager) {
    suspend operator fun invoke() {
        owner.loadProductDetails()
   }
}
