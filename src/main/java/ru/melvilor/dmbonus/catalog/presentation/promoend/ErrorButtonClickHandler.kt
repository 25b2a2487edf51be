/*
 * Handles the button click by popping the app navigator and then asking main page navigation to go
 * back.
 */
package ru.melvilor.dmbonus.catalog.presentation.promoend

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ErrorButtonClickHandler(private val viewModel: EndPromoViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        viewModel.nav.pop()
        viewModel.navMain.goBack()
    }
}
