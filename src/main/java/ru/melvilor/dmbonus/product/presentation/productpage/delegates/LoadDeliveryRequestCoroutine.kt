package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class LoadDeliveryRequestCoroutine(
    private val owner: ProductDeliveryDelegate
) {
    /**
     * Suspending callable that returns the delegate repository's user stores.
     */
    suspend operator fun invoke() = owner.repository.getUserStores()
}
