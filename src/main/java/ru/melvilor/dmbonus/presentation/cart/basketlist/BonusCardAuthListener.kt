/*
 * Reloads the basket with a BonusCard reason on every call, whatever the success flag is.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

/**
 * При смене авторизации перезагружает корзину.
 */
internal class BonusCardAuthListener(
    private val viewModel: BasketListViewModel,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) = viewModel.reloadBasket(BasketListViewModel.UpdateReason.BonusCard())
}
