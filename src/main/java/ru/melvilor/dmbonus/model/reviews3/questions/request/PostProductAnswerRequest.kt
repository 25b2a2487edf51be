/*
 * Request body for posting an answer to a question. Gson writes each property under its
 * SerializedName key, and the images list may hold null entries.
 */
package ru.melvilor.dmbonus.model.reviews3.questions.request

import com.google.gson.annotations.SerializedName

data class PostProductAnswerRequest (
    @SerializedName("questionId")
    val questionId: String,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("images")
    val images: List<String?>
)
