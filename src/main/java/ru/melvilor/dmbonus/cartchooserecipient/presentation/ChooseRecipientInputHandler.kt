/*
 * Reacts to input changes. It sets emailState once the trimmed input differs from the saved value,
 * then stores the trimmed input. Unless the view model is locked, it then validates and publishes
 * the input state.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

class ChooseRecipientInputHandler(
    private val viewModel: ChooseRecipientViewModel,
) : ((Boolean, String, String) -> Unit) {

    override fun invoke(show: Boolean, text: String, inputText: String) {
        viewModel.run {
            if (!emailState && inputText.trim() != savedValue) {
                emailState = true
            }
            inputValue = inputText.trim()
            when {
                !isLocked -> {
                    validateInput()
                    publish(buildInputState())
                }
            }
        }
    }

}
