/*
 * Lists three social network kinds; Gson writes and reads each one as the lowercase name given in
 * its SerializedName.
 */
package ru.melvilor.dmbonus.model.transport.linkedsocial

import com.google.gson.annotations.SerializedName

enum class LinkedSocialType {
    @SerializedName("google")
    GOOGLE,
    @SerializedName("vk")
    VK,
    @SerializedName("apple")
    APPLE
}
