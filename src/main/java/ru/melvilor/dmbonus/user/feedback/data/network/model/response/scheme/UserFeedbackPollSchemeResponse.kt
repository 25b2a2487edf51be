/*
 * Top-level poll scheme read by Gson: an id, a status, the platformAndroid flag stored as
 * isAndroidActive, and the nested poll data, all nullable.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

data class UserFeedbackPollSchemeResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("platformAndroid")
    val isAndroidActive: Boolean? = null,
    @SerializedName("pollData")
    val pollData: UserFeedbackPollDataResponse? = null
)
