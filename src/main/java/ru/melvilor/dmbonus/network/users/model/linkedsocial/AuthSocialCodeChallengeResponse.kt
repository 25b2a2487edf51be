/*
 * Gson model for a code challenge and its type; as a plain class it gets no generated equals or
 * copy.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

class AuthSocialCodeChallengeResponse(
    @SerializedName("code_challenge")
    val codeChallenge: String?,
    @SerializedName("type")
    val type: String?
)
