/*
 * Text-change callback that forwards only the raw input text to the form's email handler, ignoring
 * validity and the formatted value.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

internal class TextChangeReference(private val receiver: WriteReviewViewModel.CriteriaHolder) : Function3<Boolean, String, String, Unit> {
    override fun invoke(isValid: Boolean, inputText: String, formattedValue: String) {
        receiver.viewModel.formViewModel.onEmailInput(inputText)
    }
}
