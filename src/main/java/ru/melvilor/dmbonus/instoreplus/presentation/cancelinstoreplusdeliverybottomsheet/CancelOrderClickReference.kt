/*
 * Click handler that stores the view model's orderGuid in exchanger under the cancel-order key
 * when it is present, then calls nav.pop.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CancelOrderClickReference(private val receiver: CancelDeliveryBottomSheetViewModel) : (@JvmSuppressWildcards ButtonItem.State) -> Unit {

    override fun invoke(buttonState: ButtonItem.State) {
        with(receiver) {
            // A null orderGuid skips the store, but the sheet is still popped.
            orderGuid?.let {
                exchanger.setValueForKey(it, "INSTORE_PLUS_CANCEL_ORDER_KEY")
            }
            nav.pop()
        }
    }
}
