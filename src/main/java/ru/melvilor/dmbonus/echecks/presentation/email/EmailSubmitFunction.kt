/*
 * Handles a tap on the submit button: it validates the trimmed email, then either starts the save
 * in viewModelScope or shows a snackbar that explains the error.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class EmailSubmitFunction(private val receiver: ECheckEmailViewModel) : Function1<ButtonItem.State, Unit> {

    override fun invoke(buttonState: ButtonItem.State) {
        val trimmedEmail = receiver.email.trim()
        // The trimmed text must be non-empty and pass isValidEmail; for example "   " trims to
        // empty and is marked ERROR.
        receiver.inputState = if (trimmedEmail.isValidEmail() && trimmedEmail.isNotEmpty()
        ) WidgetState.ENABLED else WidgetState.ERROR
        if (receiver.stateUpdated) {
            receiver.buildScreenItems()
        }
        if (receiver.inputState != WidgetState.ERROR) {
            // Progress is set and drawn before the coroutine starts, and ConfirmEmailCoroutine
            // puts it back to Idle when it finishes.
            receiver.requestState = RequestState.Progress()
            receiver.buildScreenItems()
            receiver.viewModelScope.launch { ConfirmEmailCoroutine(receiver)() }
        } else {
            val emailInput = receiver.email.trim()
            // Empty input gets its own message, checked ahead of the invalid-format one.
            val message = when {
                emailInput.isEmpty() ->
                    receiver.resourceManager.getString(R.string.electronic_check_email_empty_email_input_error)
                !emailInput.isValidEmail() ->
                    receiver.resourceManager.getString(R.string.found_best_price_invalid_user_email_error)
                else -> null
            }
            message?.let {
                receiver.navigator.showSnackbar(it)
            }
        }
    }

}
