/*
 * Gson maps a reply here: a status string plus token data that may be absent, and is then null.
 */
package ru.melvilor.dmbonus.model.transport.linkedsocial

import com.google.gson.annotations.SerializedName

data class SocialLinkedResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: SocialLinkedDataResponse?
)
