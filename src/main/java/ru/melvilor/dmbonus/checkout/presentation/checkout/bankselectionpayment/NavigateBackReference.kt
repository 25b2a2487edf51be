/*
 * Button callback that ignores the button's state and asks the screen to close by emitting a Close
 * effect without suspending.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class NavigateBackReference(private val viewModel: BankSelectionPaymentViewModel) : Function1<ButtonItem.State, Unit> {

    override fun invoke(state: ButtonItem.State) {
        viewModel.eventFlow.tryEmit(BankSelectionPaymentViewEffect.Close)
    }
}
