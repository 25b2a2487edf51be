/*
 * Describes one answer option as Gson reads it: its text, two picture strings for enabled and
 * disabled states, and the page or question it leads to.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

/**
 * The JSON key optionId lands in id.
 */
data class UserFeedbackPollAnswerOptionResponse(

    @SerializedName("optionId")
    val id: String? = null,

    @SerializedName("pictureEnabled")
    val pictureEnabled: String? = null,

    @SerializedName("pictureDisabled")
    val pictureDisabled: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("nextPageId")
    val nextPageId: String? = null,

    @SerializedName("nextQuestionId")
    val nextQuestionId: String? = null
)
