/*
 * Button click action branching like the close button and back press: cart when isProductFinished,
 * otherwise pop; the passed state is unused.
 */
package ru.melvilor.dmbonus.fullscreenerror.presentation

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonClickHandler(
    private val viewModel: FullscreenErrorViewModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        when (viewModel.isProductFinished) {
            true -> viewModel.cartRouter.openCart()
            false -> viewModel.router.pop()
        }
    }
}
