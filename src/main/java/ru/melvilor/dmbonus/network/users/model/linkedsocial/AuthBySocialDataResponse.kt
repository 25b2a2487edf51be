/*
 * Holds the token pair that Gson fills from the data object of AuthBySocialResponse; either token
 * may be null.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

data class AuthBySocialDataResponse(
    @SerializedName("tokenAccess")
    val assesToken: String?,
    @SerializedName("tokenUid")
    val uid: String?
)
