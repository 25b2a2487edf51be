/*
 * Adapts a bound function reference into a one-argument callback that passes a basket goods-list
 * dialog state to the checkout navigator's openResult on the captured delegate.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState

@Suppress("FunctionName")
internal class GoodsListDialogStateHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
        /* arity = */ arity,
        /* receiver = */ receiver,
        /* owner = */ owner,
        /* name = */ name,
        /* signature = */ signature,
        /* flags = */ flags
    ), Function1<BasketGoodsListDialogState, Any?> {
    /**
     * The receiver given at construction must be an UnavailableDeliveryDelegate; any other
     * receiver makes this cast throw ClassCastException.
     */
    override fun invoke(dialogState: BasketGoodsListDialogState) {
        (this.receiver as UnavailableDeliveryDelegate).navCheckout.openResult(dialogState)
    }
}
