/*
 * Click handler that ignores the button state it receives and calls pop on the view model's nav.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BackClickReference(private val receiver: CancelDeliveryBottomSheetViewModel) : (@JvmSuppressWildcards ButtonItem.State) -> Unit {

    override fun invoke(buttonState: ButtonItem.State) {
        receiver.nav.pop()
    }
}
