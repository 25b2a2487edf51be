/*
 * Validates email and phone on submit. If both pass, it launches SendUserDataLambda. Otherwise it
 * rebuilds the list with the errors shown.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

internal fun UserBlockedMessageViewModel.onSubmitClicked(buttonState: ButtonItem.State) {
    // errorMessage holds the email error. An empty email gets the required message before its
    // format is checked.
    errorMessage = when {
        email.isEmpty() -> resManager.getString(R.string.recipient_title_email_required)
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> 
            resManager.getString(R.string.report_error_incorrect_email)
        else -> null
    }
    // pendingPhone holds the phone error, using the hasPhone flag set by onPhoneChanged.
    pendingPhone = when {
        phone.isEmpty() -> resManager.getString(R.string.report_error_empty_phone)
        !hasPhone -> resManager.getString(R.string.report_error_incorrect_phone)
        else -> null
    }
    if (errorMessage == null && pendingPhone == null) {
        viewModelScope.launch { SendUserDataLambda(this@onSubmitClicked)() }
    } else {
        // Both errors are passed, so a valid field shows no error.
        state.value = buildItems(errorMessage, pendingPhone)
    }
}
