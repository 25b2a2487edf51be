/*
 * Describes one poll question as Gson reads it from the feedback scheme JSON, with each property
 * bound to its JSON key by @SerializedName.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null and callers must check before use. The JSON key nextQuestionRules fills
 * questionRules, and options, rows and columns all use the same answer option type.
 */
data class UserFeedbackPollQuestionResponse(
    @SerializedName("questionId")
    val questionId: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("required")
    val required: Boolean? = null,
    @SerializedName("options")
    val options: List<UserFeedbackPollAnswerOptionResponse>? = null,
    @SerializedName("isVisibleByDefault")
    val isVisibleByDefault: Boolean? = null,
    @SerializedName("leftTitle")
    val leftTitle: String? = null,
    @SerializedName("rightTitle")
    val rightTitle: String? = null,
    @SerializedName("nextQuestionRules")
    val questionRules: List<UserFeedbackNextItemsRulesResponse>? = null,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("rows")
    val rows: List<UserFeedbackPollAnswerOptionResponse>? = null,
    @SerializedName("columns")
    val columns: List<UserFeedbackPollAnswerOptionResponse>? = null
)
