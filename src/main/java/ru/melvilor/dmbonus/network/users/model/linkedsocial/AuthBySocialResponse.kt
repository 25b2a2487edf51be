/*
 * Top-level social sign-in reply read by Gson: a status string, the token pair and a cart merge
 * result, all nullable.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

data class AuthBySocialResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("data")
    val data: AuthBySocialDataResponse?,
    @SerializedName("cartMergeResult")
    val cartMergeResult: String?
)
