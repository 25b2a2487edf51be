/*
 * Holds extension functions that translate domain auth models into outgoing link requests, and
 * link responses into domain statuses. Callers bring them into scope with with(mapper) blocks, as
 * the repository and LinkSocialResponseMapper do.
 */
package ru.melvilor.dmbonus.data.linkedsocial

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.network.users.model.linkedsocial.LinkedSocialError
import ru.melvilor.dmbonus.network.users.model.linkedsocial.SocialLinkedResponse
import ru.melvilor.dmbonus.network.users.model.requests.OauthRequest
import ru.melvilor.dmbonus.network.users.model.requests.VkNativeOauthRequest

class LinkedSocialMapper {

    /**
     * When vkModel is null, the request is still built, with a null VK part.
     */
    fun AuthSocialOAuthModel.toRequest(): OauthRequest =
        OauthRequest(
            vkModel?.let {
                VkNativeOauthRequest(it.code, it.deviceId, it.state, it.codeChallenge, it.redirectUri)
            }
        )

    /**
     * Success needs a status of exactly "ok"; token and uid can still be null if data is missing.
     */
    fun SocialLinkedResponse.toDomain(): LinkedSocialStatus =
        if (status == "ok") {
            LinkedSocialStatus.Success(data?.accessToken, data?.uid)
        } else {
            LinkedSocialStatus.Unknown
        }

    // Maps the 400 error body of a link request to a domain status
    fun LinkedSocialError.toDomain(): LinkedSocialStatus = when (error) {
        "token_invalid" -> LinkedSocialStatus.Error.Failure
        "reserved" -> LinkedSocialStatus.Error.AlreadyLiked(data?.accessToken, data?.uid)
        else -> LinkedSocialStatus.Unknown
    }
}
