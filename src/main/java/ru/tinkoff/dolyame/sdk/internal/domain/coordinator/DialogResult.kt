package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** The user's choice in the error dialog. */
internal enum class DialogResult {
    Retry,
    Dismiss,
    Cancel,
}
