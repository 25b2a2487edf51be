/*
 * Social sign-in outcomes returned by AuthRepository.authorizeSocial and refreshToken. The cases
 * are progress, unknown, success with a nullable token, uid and cart merge result, or user
 * creation with a nullable token and uid.
 */
package ru.melvilor.dmbonus.authorization.domain.model.social

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult

sealed interface AuthSocialResult {

    data object Progress : AuthSocialResult

    data object Unknown : AuthSocialResult

    data class Success(
        val accessToken: String?,
        val uid: String?,
        val cartMergeResult: CartMergeResult?
    ) : AuthSocialResult

    data class UserCreation(
        val accessToken: String?,
        val uid: String?
    ) : AuthSocialResult

    /**
     * Grouping the errors here lets one `is SocialAuthError` branch in a when match every error
     * case.
     */
    sealed interface SocialAuthError : AuthSocialResult {

        data object TooManyRequests : SocialAuthError

        data object IncorrectCode : SocialAuthError

        data object Failure : SocialAuthError

        data object CardCreationError : SocialAuthError

        data object DeletedAccount : SocialAuthError
        
        data object UnknownCardNumber : SocialAuthError
    }
}
