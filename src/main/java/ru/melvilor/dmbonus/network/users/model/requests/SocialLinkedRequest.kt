/*
 * Request body for linking a social account; only redirectUri and oauth2 carry annotations, so the
 * other keys come from property names.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class SocialLinkedRequest(
    val type: String,
    val token: String?,
    val site: String?,
    val user: SocialLinkedUser?,
    @SerializedName("redirect_uri") val redirectUri: String?,
    @SerializedName("oauth2") val oauth2: OauthRequest? = null,
)
