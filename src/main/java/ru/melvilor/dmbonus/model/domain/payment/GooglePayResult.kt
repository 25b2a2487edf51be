/*
 * Sealed result set, so a when over it must handle a token on success, cancellation, an SDK error
 * with its status code, and an unknown error.
 */
package ru.melvilor.dmbonus.model.domain.payment

sealed class GooglePayResult {
    data class Success(val token: String) : GooglePayResult()
    object Cancelled : GooglePayResult()
    sealed class Error : GooglePayResult() {
        data class FromSdk(val statusCode: Int) : Error()
        object Unknown : Error()
    }
}
