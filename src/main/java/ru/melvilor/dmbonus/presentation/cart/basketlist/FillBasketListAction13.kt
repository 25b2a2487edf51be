/*
 * Opens the bonus card list with the view model's cards and the current basket's selected loyalty
 * card pan, which is null when no card is selected.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

internal class FillBasketListAction13(
    private val viewModel: BasketListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.nav.openBonusCardList(viewModel.bonusCardsList, viewModel.basketRepository.currentBasket().selectedLoyaltyCard?.pan)
    }
}
