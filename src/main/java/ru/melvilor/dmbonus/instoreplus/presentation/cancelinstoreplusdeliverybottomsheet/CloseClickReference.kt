/*
 * No-argument handler that calls pop on the view model's nav.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

class CloseClickReference(private val receiver: CancelDeliveryBottomSheetViewModel) : () -> Unit {
    override fun invoke() {
        receiver.nav.pop()
    }
}
