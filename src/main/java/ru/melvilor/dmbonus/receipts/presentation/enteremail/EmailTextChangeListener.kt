/*
 * Copies each new text from the input field into the view model's email, ignoring the flag and the
 * second text.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

internal class EmailTextChangeListener(
    private val viewModel: EnterEmailViewModel
) : (Boolean, String, String) -> Unit {

    override fun invoke(isChanged: Boolean, unusedText: String, inputText: String) {
        if (viewModel.email != inputText) {
            viewModel.email = inputText
        }
    }
}
