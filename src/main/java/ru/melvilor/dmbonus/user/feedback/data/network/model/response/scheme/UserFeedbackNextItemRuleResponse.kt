/*
 * Holds one branching rule parsed by Gson: a rule type, a selected count, option ids and a
 * question id, each left null when its key is absent.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

data class UserFeedbackNextItemRuleResponse(

    @SerializedName("type")
    val nextQuestionRuleType: UserFeedbackNextQuestionRuleTypeResponse? = null,

    @SerializedName("selectedCount")
    val selectedCount: UserFeedbackSelectedCountResponse? = null,

    @SerializedName("optionIds")
    val optionIds: List<String>? = null,

    @SerializedName("questionId")
    val questionId: String? = null
)
