package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentModel
import ru.melvilor.dmbonus.domain.payment.basket.InternalId

/**
 * What CheckoutMapper hands the payment variants it loaded per delivery group to, before it maps the
 * rest of the checkout (CheckoutLoadLambda selects them): mapCheckout's callback.
 */
typealias PaymentVariantLambda = suspend (Map<InternalId, BasketPaymentModel>) -> Unit

/** The same callback for mapCheckoutPreview. */
typealias SaveMapLambda = suspend (Map<InternalId, BasketPaymentModel>) -> Unit
