/*
 * Stores the phone as the session uid, asks the repository to refresh the token for the phone
 * prefixed with 7, and turns three known error results into exceptions.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult

class PhoneAuthRequest(
    private val useCase: PhoneAuthUseCase,
    private val params: PhoneAuthUseCase.Params
) {

    suspend operator fun invoke(): AuthSocialResult {
        val phone = params.phone

        // The uid is saved before the request and without the prefix, and nothing here reverts it
        // if the call then fails.
        useCase.authStateRepository.setUid(uid = phone)

        val resp = useCase.authRepository.refreshToken(
            phone = "7$phone"
        )

        // Only these three errors throw; any other result, success or not, is returned unchanged.
        when (resp) {
            AuthSocialResult.SocialAuthError.IncorrectCode -> throw AuthorizationException.InvalidCodeException
            AuthSocialResult.SocialAuthError.DeletedAccount -> throw AuthorizationException.DeletedAccountException
            AuthSocialResult.SocialAuthError.TooManyRequests -> throw AuthorizationException.AttemptsExceededException
            else -> Unit //success
        }

        return resp
    }
}
