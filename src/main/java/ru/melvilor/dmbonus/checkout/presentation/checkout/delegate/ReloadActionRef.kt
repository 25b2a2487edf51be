package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch

class ReloadActionRef(
    private val receiver: CheckoutButtonDelegate
) : () -> Unit {
    override fun invoke() {
        val dataCheck = receiver.checkoutState?.dataCheckDelegate
        if (dataCheck != null) {
            // Follows interval selection with a search action built with 0; does nothing without a
            // data-check delegate.
            val afterAction = SearchDelegateAction(receiver, 0)
            dataCheck.delegateScope.launch {
                SelectFirstIntervalLambda(dataCheck, afterAction).run()
            }
        }
    }
}
