package ru.melvilor.dmbonus.product.presentation.productpage.delegates

/**
 * Function object that passes its single string argument on to the delegate's gotoDelivery.
 */
internal class GotoDeliveryFunction(private val delegate: DeliveryBlockDelegate): (String) -> Unit {
    override fun invoke(it: String) {
        delegate.gotoDelivery(it)
    }
}
