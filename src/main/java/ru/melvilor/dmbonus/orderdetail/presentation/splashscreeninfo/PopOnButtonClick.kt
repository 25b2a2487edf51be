/*
 * Click handler that pops the view model's navigator and ignores the button state it receives.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PopOnButtonClick(
    private val viewModel: SplashScreenInfoViewModel
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        viewModel.navigator.pop()
    }
}
