/*
 * Holds a comparison condition and a target count read by Gson; either is null when its key is
 * missing.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

data class UserFeedbackSelectedCountResponse(
    @SerializedName("condition")
    val condition: UserFeedbackSelectedCountCheckResponse?,
    @SerializedName("count")
    val count: Int?
)
