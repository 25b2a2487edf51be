/*
 * Function object that ignores the button state it receives and pops the view model's navigation
 * stack.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BackOnButtonClickHandler(
    private val viewModel: OnboardingBottomSheetViewModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        viewModel.nav.pop()
    }
}
