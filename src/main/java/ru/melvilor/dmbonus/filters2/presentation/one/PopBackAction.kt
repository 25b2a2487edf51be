/*
 * Button handler that ignores the button state and pops the current screen through the view
 * model's navigation.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PopBackAction(val viewModel: FiltersSecondOneViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) {
        viewModel.nav.pop()
    }
}
