/*
 * Passes the bonus toggle state from the basket list unchanged to applyBonusesClicked on the view
 * model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

internal class FillBasketListBonusRef6(
    private val viewModel: BasketListViewModel
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        viewModel.applyBonusesClicked(isActive)
    }
}
