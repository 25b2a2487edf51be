/*
 * Button-state callback that ignores the given state and calls resetOmniState on the fragment's
 * view model.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickHandler(private val fragment: ProductPageFragment) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        fragment.viewModel.resetOmniState()
    }
}
