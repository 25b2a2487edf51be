/*
 * Carries a loaded checkout model together with payment content that may be null, as one value.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basket.api.model.LoadedCheckoutModel
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent

internal class PaymentCheckoutData(
    val checkoutModel: LoadedCheckoutModel,
    val paymentContent: PaymentContent?
)
