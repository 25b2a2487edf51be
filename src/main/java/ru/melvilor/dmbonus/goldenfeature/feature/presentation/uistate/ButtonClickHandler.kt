/*
 * Icon-button click callback that ignores the button's state and sends the view model a ToastEvent
 * carrying its current loadCount.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class ButtonClickHandler(
    val viewModel: GoldenFeatureViewModel
) : (ButtonIconItem.State) -> Unit {
    override fun invoke(state: ButtonIconItem.State) {
        viewModel.sendEvent(ToastEvent(viewModel.loadCount))
    }
}
