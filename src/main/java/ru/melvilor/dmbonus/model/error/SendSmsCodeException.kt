/*
 * Two-level sealed hierarchy that separates backend-reported send failures from any other thrown
 * cause.
 */
package ru.melvilor.dmbonus.model.error

sealed class SendSmsCodeException : RuntimeException() {
    /**
     * Nested sealed class, so callers can match all backend cases at once.
     */
    sealed class Backend : SendSmsCodeException() {
        object InvalidPhone : Backend()
        object BlockedNetwork : Backend()
        object DeletedPhone : Backend()
        object TooManyRequestsForLast5Minutes : Backend()
        object Other : Backend()
    }
    /**
     * Wraps non-backend failures.
     */
    data class Other(val throwable: Throwable) : SendSmsCodeException()
}
