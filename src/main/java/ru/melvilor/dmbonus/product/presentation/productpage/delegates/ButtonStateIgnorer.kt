/*
 * Button-state callback that accepts any ButtonItem.State and ignores it.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateIgnorer : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
    }
}
