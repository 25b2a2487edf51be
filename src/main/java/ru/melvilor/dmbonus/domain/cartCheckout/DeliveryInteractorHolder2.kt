/*
 * Bundles a DeliveryInteractor with two mappers, but keeps only the interactor as a property and
 * has no methods of its own.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper

class DeliveryInteractorHolder2 (
    val deliveryInteractor: DeliveryInteractor,
    compatibilityMapper:CartCheckoutBackwardCompatibilityMapper,
    paymentVariantToPaymentTypeMapper: PaymentVariantMapper
) {

}
