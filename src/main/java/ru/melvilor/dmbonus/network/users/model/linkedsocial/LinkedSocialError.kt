/*
 * Error reply that may still carry a token pair in data, the same type SocialLinkedResponse uses.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

data class LinkedSocialError(
    @SerializedName("error")
    val error: String,
    @SerializedName("data")
    val data: SocialLinkedDataResponse?
)
