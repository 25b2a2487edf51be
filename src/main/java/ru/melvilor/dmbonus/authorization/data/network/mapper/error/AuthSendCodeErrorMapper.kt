/*
 * Converts a failed send-code call into a domain authorization exception by reading the HTTP
 * status of Retrofit errors. One status is interpreted according to a feature flag obtained from
 * the injected manager. Each status without its own branch, and each throwable that is not an
 * HttpException, becomes an unknown exception wrapping the original.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.error

import retrofit2.HttpException

import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

internal class AuthSendCodeErrorMapper(
    feature: FeatureFlagManager
) {

    private val isBlockAuthorizationFeatureEnabled by lazyDelegate {
        feature.isEnabled(FeatureFlag.BlockAuthDependingOnCountry)
    }

    fun map(throwable: Throwable): Exception = when (throwable) {
        is HttpException -> {
            // Statuses 429, 404, 418 and 400 each have a dedicated exception. A 500, for example,
            // falls into the else branch and yields UnknownException(throwable).
            when (throwable.code()) {
                AuthErrorConstants.TOO_MANY_REQUESTS_CODE ->
                    AuthorizationException.AttemptsExceededException
                AuthErrorConstants.NOT_FOUND_CODE ->
                    AuthorizationException.DeletedAccountException
                AuthErrorConstants.I_TEAPOT_CODE -> {
                    // With the flag on, a 418 is reported as a blocked network. With it off, the
                    // same response becomes an unknown exception wrapping the throwable.
                    if (isBlockAuthorizationFeatureEnabled) {
                        AuthorizationException.BlockedNetworkException
                    } else {
                        AuthorizationException.UnknownException(throwable)
                    }
                }
                AuthErrorConstants.BAD_REQUEST_CODE ->
                    AuthorizationException.InvalidPhoneException
                else ->
                    if (throwable.code() >= AuthErrorConstants.NOT_FOUND_CODE) {
                        AuthorizationException.UnknownException(throwable)
                    } else {
                        AuthorizationException.UnknownException(throwable)
                    }
            }
        }
        else ->
            AuthorizationException.UnknownException(throwable)
    }

}
