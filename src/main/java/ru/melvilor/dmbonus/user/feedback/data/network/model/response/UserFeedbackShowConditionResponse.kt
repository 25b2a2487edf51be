package ru.melvilor.dmbonus.user.feedback.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Each condition is null when its key is absent, which is not the same as an empty list, so
 * callers must handle both. timerMs is in milliseconds: 5000 means five seconds.
 */
data class UserFeedbackShowConditionResponse constructor(

    /** ID товаров, в релевантных категориях которых происходит показ */
    @SerializedName("productIds")
    val productIds: List<String>? = null,

    /** ID брендов, с которых происходит показ */
    @SerializedName("brandIds")
    val brandIds: List<String>? = null,

    /** Id категорий, в которых происходит показ */
    @SerializedName("categoryIds")
    val categoryIds: List<String>? = null,

    /** ID события, по которому происходит показ */
    @SerializedName("eventId")
    val eventId: String? = null,

    /** Таймер (мc), по которому идет отчет на появление опроса на экране */
    @SerializedName("timerMs")
    val timerMs: Long? = null,

)
