/*
 * Handles a press of the submit button by trimming the typed email and marking the field ENABLED
 * or ERROR. A valid address starts submission in the view model's scope, and an invalid one shows
 * a snackbar naming the problem. It reads and writes the view model's email, widgetState and
 * requestState directly.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

internal class EmailSubmitHandler(
    private val viewModel: EnterEmailViewModel
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        viewModel.email = viewModel.email.trim()
        val state1 = when {
            viewModel.email.trim().isValidEmail() && viewModel.email.trim().isNotEmpty() -> WidgetState.ENABLED
            else -> WidgetState.ERROR
        }
        viewModel.widgetState = state1
        if (state1 != WidgetState.ERROR) {
            // Progress is set and rendered before the launch, so the loading state is shown before
            // submitEmail suspends.
            viewModel.requestState = RequestState.Progress()
            viewModel.renderState(false)
            viewModel.viewModelScope.launch {
                viewModel.submitEmail()
            }
        } else {
            // An empty field gets its own message, and any other invalid text gets the
            // invalid-email message.
            val errorResId = when {
                viewModel.email.trim().isEmpty() -> R.string.electronic_check_email_empty_email_input_error
                !viewModel.email.trim().isValidEmail() -> R.string.found_best_price_invalid_user_email_error
                else -> null
            }
            errorResId?.let {
                viewModel.nav.showSnackbarText(
                    text = viewModel.resManager.getString(it),
                    animated = false
                )
            }
        }
    }
}
