/*
 * Applies the currently selected payment variant to every given order id through the shared select
 * use case.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.basket.InternalId

class BasketPaymentSelector(
    private val selectPaymentVariantBaseUseCase: SelectPaymentVariantBaseUseCase,
    private val basketPaymentInteractor: BasketPaymentVariantsLoader,
) {

    suspend fun selectPaymentVariant(ids: List<InternalId>, fromUser: Boolean) {
        val newVariant = basketPaymentInteractor.basketPaymentDataRepository.selectedVariant
        // Every id maps to the same variant; duplicate ids collapse into one map entry, and an
        // empty list passes an empty map.
        val newVariants = ids.associateWith { newVariant }
        selectPaymentVariantBaseUseCase.applyPaymentVariants(newVariants, true, fromUser)
    }
}
