/*
 * Maps the social verification call. mapDomain reads the outcome from the status string of a
 * successful body, so an incorrect code or a deleted user arrives with a success HTTP code. Among
 * failure codes, only 429 is recognised. mapRequest builds a request that carries only the phone,
 * with the build flavor as the site.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.social

import retrofit2.Response

import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.network.users.model.linkedsocial.AuthBySocialResponse
import ru.melvilor.dmbonus.network.users.model.requests.AuthSocialNetworkRequest
import ru.melvilor.dmbonus.network.users.model.requests.AuthSocialUserRequest

internal class VerifySocialMapper(
    private val buildConfigProvider: BuildConfigProvider
) {

    fun mapDomain(response: Response<AuthBySocialResponse>): AuthSocialResult {
        return when {
            response.isSuccessful -> {
                val authResponse = response.body()
                when (authResponse?.status) {
                    // For example, a 200 with status "code_incorrect" gives IncorrectCode, while a
                    // 200 with any other status, or with no body, gives Unknown.
                    CODE_INCORRECT -> AuthSocialResult.SocialAuthError.IncorrectCode
                    USER_DELETED -> AuthSocialResult.SocialAuthError.DeletedAccount
                    else -> AuthSocialResult.Unknown
                }
            }
            response.code() == TOO_MANY_REQUESTS_ERROR_CODE -> AuthSocialResult.SocialAuthError.TooManyRequests
            else -> AuthSocialResult.Unknown
        }
    }

    /**
     * Type, token and code are sent as null. Request fields not named here, such as regionIso and
     * oauth, keep the defaults of the request's constructor.
     */
    fun mapRequest(phone: String): AuthSocialNetworkRequest =
        AuthSocialNetworkRequest(
            type = null,
            token = null,
            code = null,
            user = AuthSocialUserRequest(
                phone = phone,
                uuid = null,
                card = null
            ),
            site = buildConfigProvider.flavor
        )

    private companion object {

        const val CODE_INCORRECT = "code_incorrect"
        const val USER_DELETED = "user_deleted"
        const val TOO_MANY_REQUESTS_ERROR_CODE = 429

    }

}
