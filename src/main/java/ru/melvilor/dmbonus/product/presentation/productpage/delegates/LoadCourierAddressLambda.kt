/*
 * Suspending callable that runs the owner's courier address use case and returns its result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class LoadCourierAddressLambda(
    private val owner: ProductDeliveryDelegate
) {
    suspend operator fun invoke() = owner.loadUserCourierAddressUseCase.execute()
}
