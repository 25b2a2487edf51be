/*
 * Callable wrapper that sends the view model back to the basket list.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

internal class PopToBasketListAction(private val model: BasketConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        model.popToBasketList()
    }
}
