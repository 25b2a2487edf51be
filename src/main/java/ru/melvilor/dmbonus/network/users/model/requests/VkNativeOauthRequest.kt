/*
 * Payload for VK native OAuth, nested in OauthRequest under "vk"; every field is nullable and
 * mapped to a snake_case JSON key.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class VkNativeOauthRequest(
        @SerializedName("code") val code: String?,
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("state") val state: String?,
        @SerializedName("code_challenge") val codeChallenge: String?,
        @SerializedName("redirect_uri") val redirectUri: String?,
)
