/*
 * Gson maps an error body here: an error string plus token data that may be null.
 */
package ru.melvilor.dmbonus.model.transport.linkedsocial

import com.google.gson.annotations.SerializedName

data class LinkedSocialError(
    @SerializedName("error")
    val error: String,
    @SerializedName("data")
    val data: SocialLinkedDataResponse?
)
