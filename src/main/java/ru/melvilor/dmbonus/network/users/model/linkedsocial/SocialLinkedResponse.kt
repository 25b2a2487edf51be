/*
 * Link reply with a required status string and an optional token pair in data.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

data class SocialLinkedResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: SocialLinkedDataResponse?
)
