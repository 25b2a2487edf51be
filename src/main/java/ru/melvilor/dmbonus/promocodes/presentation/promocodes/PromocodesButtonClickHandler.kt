/*
 * Handles a button click by asking the catalog navigator to make search visible; the button state
 * is ignored.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PromocodesButtonClickHandler(
    private val viewModel: PromoCodesViewModel
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(buttonState: ButtonItem.State) {
        viewModel.catalogNavigator.setSearchVisible()
    }
}
