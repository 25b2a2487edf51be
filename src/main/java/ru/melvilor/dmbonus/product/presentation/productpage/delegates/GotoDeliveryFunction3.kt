/*
 * Function object that hands its string argument straight to the delegate's gotoDelivery when
 * invoked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

/**
 * Переход на страницу доставки
 */
internal class GotoDeliveryFunction3(private val delegate: DeliveryBlockDelegate): (String) -> Unit {
    override fun invoke(it: String) {
        delegate.gotoDelivery(it)
    }
}
