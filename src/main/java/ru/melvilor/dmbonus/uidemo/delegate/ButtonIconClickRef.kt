/*
 * An icon-button click callback that ignores the passed state and shows an "onButtonIconClick"
 * toast through the receiver's navDialog.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class ButtonIconClickRef(private val receiver: RadioItemDelegate) : (ButtonIconItem.State) -> Unit {
    override fun invoke(state: ButtonIconItem.State) {
        receiver.navDialog.showToast("onButtonIconClick")
    }
}
