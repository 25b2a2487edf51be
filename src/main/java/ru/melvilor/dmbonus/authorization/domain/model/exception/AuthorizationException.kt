/*
 * Closed set of authorization failures. Six singleton cases carry no data, so a when over this
 * type can be exhaustive.
 */
package ru.melvilor.dmbonus.authorization.domain.model.exception

sealed class AuthorizationException : Exception() {

    data object BlockedNetworkException :
        AuthorizationException()

    data object InvalidPhoneException :
        AuthorizationException()

    data object DeletedAccountException :
        AuthorizationException()

    data object InvalidCodeException :
        AuthorizationException()

    data object CodeExpiredException :
        AuthorizationException()

    data object AttemptsExceededException :
        AuthorizationException()

    /**
     * Wraps any other Throwable as data. It is not passed as the Exception cause.
     */
    data class UnknownException(val throwable: Throwable) :
        AuthorizationException()
}
