/*
 * Passes the call straight to the view model's resetState when invoked.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

internal class ResetStateFunction(
    private val receiver: ChooseRecipientViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.resetState()
    }

}
