/*
 * Translates a failed confirm-code call into a domain authorization exception. Retrofit HTTP
 * errors are classified by status code, while unmatched codes and non-HTTP throwables are wrapped
 * as an unknown exception that keeps the original.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.error

import retrofit2.HttpException

import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException

internal class AuthConfirmCodeErrorMapper {

    fun map(throwable: Throwable): Exception =
        when (throwable) {
            is HttpException -> {
                // A 400 from this call is read as an expired code, whereas the send-code mapper
                // reads the same status as an invalid phone.
                when (throwable.code()) {
                    AuthErrorConstants.BAD_REQUEST_CODE -> AuthorizationException.CodeExpiredException
                    AuthErrorConstants.TOO_MANY_REQUESTS_CODE -> AuthorizationException.AttemptsExceededException
                    AuthErrorConstants.NOT_FOUND_CODE -> AuthorizationException.DeletedAccountException
                    else -> AuthorizationException.UnknownException(throwable)
                }
            }
            else -> {
                AuthorizationException.UnknownException(throwable)
            }
        }
}
