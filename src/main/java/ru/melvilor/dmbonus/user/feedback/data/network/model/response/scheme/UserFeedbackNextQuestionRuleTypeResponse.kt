/*
 * Lists the rule kinds Gson maps from the lowercase "type" strings of a next-item rule.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

/**
 * With Gson's enum handling, a string matching none of these names leaves the field null.
 */
enum class UserFeedbackNextQuestionRuleTypeResponse {
    @SerializedName("selected")
    SELECTED,

    @SerializedName("not_selected")
    NOT_SELECTED,

    @SerializedName("selected_one")
    SELECTED_ONE,

    @SerializedName("selected_count")
    SELECTED_COUNT,

    @SerializedName("selected_any")
    SELECTED_ANY
}
