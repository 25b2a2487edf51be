/*
 * Marks every given order id for offline payment by passing a new PaymentVariant.Offline to the
 * shared select use case.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class OfflinePaymentSelector(
    private val selectPaymentVariantBaseUseCase: SelectPaymentVariantBaseUseCase,
) {

    suspend fun selectOfflineVariants(ids: List<InternalId>, fromUser: Boolean) {
        val offline = PaymentVariant.Offline()
        // One Offline instance is shared by all ids; an empty list passes an empty map.
        val newOfflineVariants = ids.associateWith { offline }
        selectPaymentVariantBaseUseCase.applyPaymentVariants(newOfflineVariants, true, fromUser)
    }
}
