/*
 * Gson model of a poll, mapping JSON "id" to pollId and carrying its optional show condition.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so callers must handle either one missing.
 */
data class UserFeedbackPollResponse constructor(

    @SerializedName("id")
    val pollId: String? = null,

    @SerializedName("showCondition")
    val showCondition: UserFeedbackShowConditionResponse? = null,

)
