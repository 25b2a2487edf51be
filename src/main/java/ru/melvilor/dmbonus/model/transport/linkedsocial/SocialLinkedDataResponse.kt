/*
 * Holds token data; Gson reads it from the JSON keys tokenAccess and tokenUid, which differ from
 * the Kotlin property names.
 */
package ru.melvilor.dmbonus.model.transport.linkedsocial

import com.google.gson.annotations.SerializedName

data class SocialLinkedDataResponse(
    @SerializedName("tokenAccess")
    val accessToken: String,
    @SerializedName("tokenUid")
    val uid: String
)
