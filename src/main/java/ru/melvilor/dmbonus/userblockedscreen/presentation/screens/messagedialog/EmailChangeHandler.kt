/*
 * Stores the edited email, first clearing any email error that is shown.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

internal fun UserBlockedMessageViewModel.onEmailChanged(validInputField: Boolean, newValue: String, oldValue: String) {
    if (errorMessage != null) {
        // The phone error stays, and only the email error is removed.
        state.value = buildItems(phoneError = pendingPhone)
        errorMessage = null
    }
    email = newValue
}
