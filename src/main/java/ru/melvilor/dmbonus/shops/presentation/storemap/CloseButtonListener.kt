/*
 * Handles close-button clicks by popping the current screen from the view model's navigator; the
 * button state passed in is ignored.
 */
package ru.melvilor.dmbonus.shops.presentation.storemap

import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

internal class CloseButtonListener(private val viewModel: StoreMapViewModel) : Function1<ButtonIconItem.State, Unit> {

    override fun invoke(state: ButtonIconItem.State) {
        viewModel.nav.pop()
    }
}
