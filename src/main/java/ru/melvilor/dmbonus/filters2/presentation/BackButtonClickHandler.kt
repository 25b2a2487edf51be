package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Clears the main button state and navigates back.
 */
class BackButtonClickHandler(private val viewModel: FiltersSecondViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(it: ButtonItem.State) {
        // The main button state is reset before the screen is popped.
        viewModel.mainButtonState.value = null
        viewModel.nav.pop()
    }
}
