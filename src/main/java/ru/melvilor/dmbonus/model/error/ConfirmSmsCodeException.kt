/*
 * Sealed hierarchy of SMS-code confirmation failures, so a when over it can be exhaustive.
 */
package ru.melvilor.dmbonus.model.error

sealed class ConfirmSmsCodeException : RuntimeException() {
    object DeletedAccount : ConfirmSmsCodeException()
    object InvalidCode : ConfirmSmsCodeException()
    object CodeIsExpired : ConfirmSmsCodeException()
    object AttemptsToConfirmExceeded : ConfirmSmsCodeException()
    /**
     * Wraps any cause not matched by the fixed cases.
     */
    data class Other(val throwable: Throwable) : ConfirmSmsCodeException()
}
