/*
 * Sealed error type for email-code confirmation; its only case is exceeded attempts.
 */
package ru.melvilor.dmbonus.model.error

sealed class ConfirmEmailCodeException : RuntimeException() {
    object AttemptsToConfirmExceeded: ConfirmEmailCodeException()
}
