/*
 * Request body for signing in through a social network, carrying the provider's token or code plus
 * optional user, region, redirect and OAuth data.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

/**
 * The regionIso, redirectUri and oauth properties use different JSON keys. site has no default
 * even though it follows user, so a caller that omits user must pass site by name.
 */
data class AuthSocialNetworkRequest(
    @SerializedName("type")
    val type: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("user")
    val user: AuthSocialUserRequest? = null,
    @SerializedName("site")
    val site: String?,
    @SerializedName("iso")
    val regionIso: String? = null,
    @SerializedName("redirect_uri")
    val redirectUri: String? = null,
    @SerializedName("oauth2")
    val oauth: OauthRequest? = null
)
