/*
 * Gson model of one session's detail payload; every field is nullable, so a missing JSON key
 * leaves that field null instead of failing parsing.
 */
package ru.melvilor.dmbonus.user.session.data.network.model.response

import com.google.gson.annotations.SerializedName

class UserSessionDetailInfoResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("loginMethod")
    val loginMethod: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("location")
    val location: String?
)
