/*
 * Token pair read from tokenAccess and tokenUid; unlike AuthBySocialDataResponse, both fields are
 * declared non-null.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

data class SocialLinkedDataResponse(
    @SerializedName("tokenAccess")
    val accessToken: String,
    @SerializedName("tokenUid")
    val uid: String
)
