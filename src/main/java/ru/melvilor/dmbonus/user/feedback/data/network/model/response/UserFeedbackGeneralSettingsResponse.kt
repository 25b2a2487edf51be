package ru.melvilor.dmbonus.user.feedback.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every limit is null when its key is absent from the response, so callers must pick their own
 * fallback.
 */
data class UserFeedbackGeneralSettingsResponse constructor(

    /** Maximum number of polls per user per day */
    @SerializedName("maxPollsPerUserInDay")
    val maxPollsPerUserInDay: Int? = null,

    /** Maximum number of shows per user */
    @SerializedName("showPollTimesPerUser")
    val showPollTimesPerUser: Int? = null,

    /** Minimum user downtime between surveys */
    @SerializedName("sleepTime")
    val sleepTime: Long? = null,

)
