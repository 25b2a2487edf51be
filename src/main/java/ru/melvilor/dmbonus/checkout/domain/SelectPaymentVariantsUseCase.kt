/*
 * Turns basket payment models into each id's serverSelectedPaymentVariant and hands them to
 * SelectPaymentVariantBaseUseCase.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class SelectPaymentVariantsUseCase(
    private val selectPaymentVariantBaseUseCase: SelectPaymentVariantBaseUseCase,
) {

    suspend fun selectPaymentVariants(
        paymentVariants: Map<InternalId, BasketPaymentModel>,
        isCartCheckout: Boolean,
    ) {
        // Each InternalId keeps its own entry, paired with the variant the server selected for it.
        val transformedPaymentVariants: Map<InternalId, PaymentVariant?> =
            paymentVariants
                .map { (internalId, variants) -> internalId to variants.serverSelectedPaymentVariant }
                .toMap()

        // With fromOrder false, outside cart checkout only the variantsByKey map is updated; a
        // null selection there removes the id's earlier choice.
        selectPaymentVariantBaseUseCase.applyPaymentVariants(
            paymentVariants = transformedPaymentVariants,
            fromOrder = false,
            isCartCheckout = isCartCheckout,
        )
    }

}
