/*
 * Suspending callable that loads product details through the given MainViewModel when invoked.
 */
package app.billing

internal class AcknowledgeCoroutine(private val owner: MainViewModel) {
    suspend operator fun invoke() {
        owner.loadProductDetails()
   }
}
