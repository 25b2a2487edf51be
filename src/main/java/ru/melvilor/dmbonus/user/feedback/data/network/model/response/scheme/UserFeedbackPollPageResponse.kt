/*
 * Models one poll page: its id, next-button text, questions, a default next page id and rule
 * groups for choosing the next item.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

/**
 * The JSON key nextPageRules is stored under pageRules.
 */
data class UserFeedbackPollPageResponse(

    @SerializedName("pageId")
    val pageId: String? = null,

    @SerializedName("nextButtonText")
    val nextButtonText: String? = null,

    @SerializedName("nextPageId")
    val nextPageId: String? = null,

    @SerializedName("questions")
    val questions: List<UserFeedbackPollQuestionResponse>? = null,

    @SerializedName("nextPageRules")
    val pageRules: List<UserFeedbackNextItemsRulesResponse>? = null
)
