package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch

class ReloadActionRef(
    private val receiver: CheckoutButtonDelegate
) : () -> Unit {
    override fun invoke() {
        val dataCheck = receiver.checkoutState?.dataCheckDelegate
        if (dataCheck != null) {
            // Follows interval selection with the listener's default action (SearchDelegateAction's
            // case 0); does nothing without a data-check delegate.
            dataCheck.delegateScope.launch {
                SelectFirstIntervalLambda(dataCheck) { receiver.parent?.applyDefault() }.invoke()
            }
        }
    }
}
