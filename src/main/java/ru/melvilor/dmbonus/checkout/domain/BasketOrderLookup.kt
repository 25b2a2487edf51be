/*
 * Finds a delivery group by internal id among the payment state's groups, and gives read access to
 * the stored checkout user input.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.basket.BasketPaymentState
import ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.domain.payment.basket.InternalId

class BasketOrderLookup(
    private val basketUserInputRepository: BasketUserInputStorage,
    internal val basketDataPassRepository: BasketPaymentState,
) {

    /**
     * The user's checkout input (recipient and its confirmation, delivery, payments).
     */
    val basketUserInputDataByMode: BasketUserInputStorage get() = basketUserInputRepository

    fun findBasketOrder(withIdentifier: InternalId?): GroupDeliveryModel? {
        if (withIdentifier == null) {
            return null
        }
        // A null id, a null group list or no group whose toInternalId equals the id all yield
        // null; if several groups match, the first one wins.
        return basketDataPassRepository.paymentMethod.groupDelivery?.firstOrNull {
            it.toInternalId() == withIdentifier
        }
    }
}
