package ru.melvilor.dmbonus.product.presentation.productpage.delegates

/**
 * Function object that, like GotoDeliveryFunction, passes its string argument on to gotoDelivery.
 */
internal class GotoDeliveryFunction2(private val delegate: DeliveryBlockDelegate): (String) -> Unit {
    override fun invoke(it: String) {
        delegate.gotoDelivery(it)
    }
}
