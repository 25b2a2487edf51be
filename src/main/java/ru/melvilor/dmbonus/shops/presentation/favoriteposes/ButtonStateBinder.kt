/*
 * Adapts a ButtonItemView into an observer function that forwards each button state to the view's
 * bindState.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class ButtonStateBinder(
    private val buttonView: ButtonItemView,
) : (ButtonItem.State) -> Unit {

    override fun invoke(data: ButtonItem.State) {
        buttonView.bindState(data)
    }
}
