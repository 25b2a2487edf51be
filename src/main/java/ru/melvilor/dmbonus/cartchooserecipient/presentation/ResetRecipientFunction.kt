/*
 * Clears the selected recipient and refreshes the recipient state with the keyboard hidden.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

internal class ResetRecipientFunction(
    private val receiver: ChooseRecipientViewModel
) : () -> Unit {

    override fun invoke() {
        with(receiver) {
            selectedRecipient = null
            updateRecipientState(
                isKeyboardVisible = false
            )
        }
    }

}
