/*
 * Resets the basket's stored checkout and payment-choice state whenever refresh runs as a
 * UserSynchronizer, so a later checkout starts from an empty model, an undefined online variant
 * and no cached variants.
 */
package ru.melvilor.dmbonus.basket.domain

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.domain.basket.BasketPaymentState
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class ClearBasketUseCase(
    val basketDataPassRepository: BasketPaymentState,
    val basketPaymentDataRepository: PaymentSelectionState
) : UserSynchronizer {

    override suspend fun refresh() {
        // Сбрасываем сохранённые данные оплаты корзины
        basketDataPassRepository.paymentMethod = CheckoutModel.EMPTY
        basketPaymentDataRepository.selectedVariant = PaymentVariant.Online.Undefined
        // The shared map is cleared in place rather than replaced.
        basketPaymentDataRepository.variantsByKey.clear()
    }
}
