/*
 * Top-level poll data: a priority number and the list of pages, each null when absent.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

data class UserFeedbackPollDataResponse(

    @SerializedName("priority")
    val priority: Int? = null,

    @SerializedName("pages")
    val pages: List<UserFeedbackPollPageResponse>? = null
)
