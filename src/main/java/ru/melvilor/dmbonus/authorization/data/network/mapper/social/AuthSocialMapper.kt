/*
 * Maps social login between network and domain models. For a successful response, mapDomain
 * classifies the body by its status string. For a 400 or 404, it parses the error body with Gson
 * and classifies it by its error field, and it returns Unknown for any other code. mapRequest
 * builds the outgoing request from the domain model and nests the optional VK native OAuth data.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.social

import com.google.gson.GsonBuilder

import retrofit2.Response

import ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.error.AuthErrorConstants
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthModel
import ru.melvilor.dmbonus.network.users.model.linkedsocial.AuthBySocialError
import ru.melvilor.dmbonus.network.users.model.linkedsocial.AuthBySocialResponse
import ru.melvilor.dmbonus.network.users.model.requests.AuthSocialNetworkRequest
import ru.melvilor.dmbonus.network.users.model.requests.AuthSocialUserRequest
import ru.melvilor.dmbonus.network.users.model.requests.OauthRequest
import ru.melvilor.dmbonus.network.users.model.requests.VkNativeOauthRequest

internal class AuthSocialMapper(
    private val cartMergeResultMapper: CartMergeResultMapper
) {
    private val gson = GsonBuilder().create()

    /**
     * For example, a 200 with status "authorized" gives Success, a 404 whose error is
     * "user_deleted" gives DeletedAccount, and a 500 gives Unknown.
     */
    fun mapDomain(response: Response<AuthBySocialResponse>): AuthSocialResult {
        return when {
            response.isSuccessful -> {
                val authResponse = response.body()
                // The body and its data may be absent. The token and uid are then passed on as
                // null, and a null body has a null status, which falls through to Unknown.
                val data = authResponse?.data
                when (authResponse?.status) {
                    PHONE_REQUIRED -> AuthSocialResult.Progress
                    CARD_REQUIRED -> AuthSocialResult.UserCreation(
                        accessToken = data?.assesToken,
                        uid = data?.uid
                    )
                    // Inside this branch authResponse cannot be null, because its status matched a
                    // non-null constant.
                    AUTHORIZED -> AuthSocialResult.Success(
                        accessToken = data?.assesToken,
                        uid = data?.uid,
                        cartMergeResult = cartMergeResultMapper.map(authResponse.cartMergeResult)
                    )
                    else -> AuthSocialResult.Unknown
                }
            }
            response.code() == AuthErrorConstants.BAD_REQUEST_CODE || response.code() == AuthErrorConstants.NOT_FOUND_CODE -> {
                // The OkHttp error body can be read only once, so it is consumed here. A missing
                // body leaves errorJson null, which Gson turns into a null result.
                val errorJson = response.errorBody()?.string()
                // runCatching turns malformed JSON into null, so an unparseable error body ends up
                // as Unknown instead of throwing.
                val error = runCatching { gson.fromJson(errorJson, AuthBySocialError::class.java)?.error }.getOrNull()
                // Several server codes collapse into one result: need_confirmation and
                // card_already_linked both give CardCreationError, and four codes give Failure.
                when (error) {
                    UNKNOWN_CARD_NUMBER -> AuthSocialResult.SocialAuthError.UnknownCardNumber
                    USER_DELETED -> AuthSocialResult.SocialAuthError.DeletedAccount
                    NEED_CONFIRMATION,
                    CARD_ALREADY_LINKED -> AuthSocialResult.SocialAuthError.CardCreationError
                    TOKEN_INVALID,
                    AUTH_FILED,
                    PHONE_INVALID,
                    CODE_INCORRECT -> AuthSocialResult.SocialAuthError.Failure
                    else -> AuthSocialResult.Unknown
                }
            }
            else -> AuthSocialResult.Unknown
        }
    }

    fun mapRequest(model: SocialAuthModel): AuthSocialNetworkRequest {
        // The VK block is built only when both oauthModel and its vkModel exist. A missing vkModel
        // still produces an OauthRequest with vk null, and a missing oauthModel leaves oauth null.
        val oauthRequest = model.oauthModel?.let {
            OauthRequest(
                vk = it.vkModel?.let {
                    VkNativeOauthRequest(
                        code = it.code,
                        deviceId = it.deviceId,
                        state = it.state,
                        codeChallenge = it.codeChallenge,
                        redirectUri = it.redirectUri
                    )
                }
            )
        }
        // Only the phone goes in the user block; the social account's id goes as the code.
        return AuthSocialNetworkRequest(
            type = null,
            token = model.access_token,
            code = model.social_id,
            user = AuthSocialUserRequest(
                phone = model.phone,
                uuid = null,
                card = null
            ),
            site = model.useragent,
            regionIso = model.regionCode,
            oauth = oauthRequest
        )
    }

    /**
     * The first group holds status values from successful bodies, and the rest are error-field
     * values from 400 and 404 bodies.
     */
    private companion object {

        const val PHONE_REQUIRED = "phone_required"
        const val CARD_REQUIRED = "card_required"
        const val AUTHORIZED = "authorized"

        const val PHONE_INVALID = "phone_invalid"
        const val UNKNOWN_CARD_NUMBER = "unknown_card_number"
        const val USER_DELETED = "user_deleted"
        const val CARD_ALREADY_LINKED = "card_already_linked"
        const val TOKEN_INVALID = "token_invalid"
        const val AUTH_FILED = "auth_failed"
        const val CODE_INCORRECT = "code_incorrect"
        const val NEED_CONFIRMATION = "need_confirmation"

    }

}
