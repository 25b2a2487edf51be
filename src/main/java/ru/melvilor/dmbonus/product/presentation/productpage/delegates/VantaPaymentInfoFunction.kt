/*
 * Wraps a CheckoutNavigator as a (VantaPaymentInfoArgs) -> Unit callback that passes each args
 * value straight to openVantaPayment.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import kotlin.jvm.internal.FunctionReferenceImpl

internal class VantaPaymentInfoFunction(arity: Int, receiver: Any?, type: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, receiver, type, name, signature, flags), (VantaPaymentInfoArgs) -> Unit {
    /**
     * The receiver must be a CheckoutNavigator; any other receiver makes the cast throw
     * ClassCastException.
     */
    override fun invoke(args: VantaPaymentInfoArgs) {
        (receiver as CheckoutNavigator).openVantaPayment(args)
    }
}
