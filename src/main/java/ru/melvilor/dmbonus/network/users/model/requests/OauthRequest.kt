/*
 * OAuth wrapper whose only slot is the VK payload under "vk", null by default.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class OauthRequest(
    @SerializedName("vk") val vk: VkNativeOauthRequest? = null
)
