/*
 * Forwards payment-info arguments to the checkout navigator, so an instance can be passed anywhere
 * a plain one-argument function is expected.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.MokkaPaymentInfoArgs

class PaymentInfoClickFunction(private val receiver: CheckoutNavigator) : (MokkaPaymentInfoArgs) -> Unit {
    override fun invoke(args: MokkaPaymentInfoArgs) {
        receiver.openMokkaPayment(args)
    }
}
