/*
 * Sealed set of authorization failures, so a when expression over it can cover every case without
 * an else branch.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model.exception

sealed class AuthorizationException : Exception() {

    object InvalidPhoneException : AuthorizationException()
    object InvalidCodeException : AuthorizationException()
    object CodeExpiredException : AuthorizationException()
    object AttemptsExceededException : AuthorizationException()
    object DeletedAccountException : AuthorizationException()
    object BlockedNetworkException : AuthorizationException()
    /**
     * The only case that carries data: it keeps the underlying throwable as a value field.
     */
    data class UnknownException(val throwable: Throwable) : AuthorizationException()
}
