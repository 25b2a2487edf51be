/*
 * Holds the payment variant loader, the gift card coverage checker, the payment button mapper and
 * the resource provider as internal properties for code in the same module; it does no work of its
 * own.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.domain.basket.GiftCardCoverageChecker
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PaymentButtonFactory(paymentInteractor: BasketPaymentVariantsLoader, basketGiftCardsInteractor: GiftCardCoverageChecker, basePaymentButtMapper: PaymentButtonMapper, resManager: ResourceProvider) {

    internal val paymentInteractor = paymentInteractor
    internal val giftCardsInteractor = basketGiftCardsInteractor
    internal val basePaymentButtonMapper = basePaymentButtMapper
    internal val resManager = resManager
}
