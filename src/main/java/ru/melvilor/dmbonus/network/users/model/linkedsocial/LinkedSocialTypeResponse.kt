/*
 * Gson maps each constant from its SerializedName string, not from its Kotlin name.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

enum class LinkedSocialTypeResponse {
    @SerializedName("google")
    GOOGLE,
    @SerializedName("vk")
    VK,
    @SerializedName("tinkoff")
    TINKOFF,
    @SerializedName("apple")
    APPLE,
    /**
     * The JSON value here differs from the constant name.
     */
    @SerializedName("alpha")
    ALFA_ID
}
