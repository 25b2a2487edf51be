package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

/**
 * The promocode sheet's button (PromocodeButtonClickAction): puts the prize into the cart through
 * the view model.
 */
class BasketButtonClickReference(
    private val viewModel: PromocodeViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onBasketButtonClick()
    }

}
