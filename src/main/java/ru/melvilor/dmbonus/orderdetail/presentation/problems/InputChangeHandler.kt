/*
 * Receives each edit of the free-text field, stores the new text in the view model and then
 * publishes a freshly built field state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import ru.melvilor.dmbonus.zoo.R

class InputChangeHandler(
    private val viewModel: OrderProblemsViewModel
) : (Boolean, String, String) -> Unit {
    override fun invoke(changed: Boolean, value: String, selectedText: String) {
        // For example, 254 characters pass silently and 255 show the limit snackbar; the text is
        // stored either way.
        if (value.length >= 255) {
            val maxCountStr = String.format(
                viewModel.resourceManager.getFormattedString(
                    R.string.other_reason_order_cancellation_max_length,
                    255
                )
            )
            viewModel.navigator.showSnackbarText(maxCountStr, true)
        }
        viewModel.textValueLiveData.value = value
        viewModel.textFieldLiveData.value = viewModel.createTextFieldState()
    }
}
