/*
 * One linked social account with its id, uid and provider type; Gson leaves the type null when the
 * JSON string matches no constant.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

import com.google.gson.annotations.SerializedName

class LinkedSocialResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("type")
    val type: LinkedSocialTypeResponse?
)
