/*
 * Stores the edited phone with a leading 7 and its validity flag, first clearing any phone error
 * that is shown.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

internal fun UserBlockedMessageViewModel.onPhoneChanged(validInputField: Boolean, newValue: String, oldValue: String) {
    if (pendingPhone != null) {
        state.value = buildItems(emailError = errorMessage)
        pendingPhone = null
    }
    // For example, input 9001234567 is stored as 79001234567.
    phone = "7$newValue"
    hasPhone = validInputField
}
