/*
 * JSON body for answering a question; the SerializedName keys keep the wire names fixed even if
 * properties are renamed.
 */
package ru.melvilor.dmbonus.reviews.network.model.request

import com.google.gson.annotations.SerializedName

data class PostProductAnswerRequest(
    @SerializedName("questionId")
    val questionId: String,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("images")
    val images: List<String>
)
