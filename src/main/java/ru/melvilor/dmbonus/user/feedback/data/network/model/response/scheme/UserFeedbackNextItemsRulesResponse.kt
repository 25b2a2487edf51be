/*
 * Groups the rules read from a "rules" array with a "check" string and the question, row, next
 * question and next page ids tied to them.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key missing from the JSON leaves null.
 */
data class UserFeedbackNextItemsRulesResponse(

    @SerializedName("rules")
    val nextItemsRules: List<UserFeedbackNextItemRuleResponse>?,

    @SerializedName("check")
    val check: String?,

    @SerializedName("nextQuestionId")
    val nextQuestionId: String? = null,

    @SerializedName("nextPageId")
    val nextPageId: String? = null,

    @SerializedName("questionId")
    val questionId: String?,

    @SerializedName("rowId")
    val rowId: String? = null
)
