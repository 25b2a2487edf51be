/*
 * Callback that does something only when both a submit delegate and its parent's data-check
 * delegate exist. In that case it launches first-interval selection in the data-check scope,
 * followed by a loader action for the submit delegate; otherwise it does nothing.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch

class CheckoutReloadRef(
    private val receiver: CheckoutButtonDelegate
) : () -> Unit {
    override fun invoke() {
        val checkoutState = receiver.checkoutState
        val submitDelegate = checkoutState?.submitDelegate
        if (submitDelegate != null) {
            val parentState = submitDelegate.parentState
            val dataCheckDelegate = parentState?.dataCheckDelegate
            if (dataCheckDelegate != null) {
                val afterAction = ShowLoaderAction(submitDelegate)
                dataCheckDelegate.delegateScope.launch {
                    SelectFirstIntervalLambda(dataCheckDelegate, afterAction).invoke()
                }
            }
        }
    }
}
