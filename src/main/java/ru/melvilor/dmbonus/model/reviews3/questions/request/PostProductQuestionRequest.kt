/*
 * Request body for posting a question about a product. Gson writes each property under its
 * SerializedName key, and image entries may be null.
 */
package ru.melvilor.dmbonus.model.reviews3.questions.request

import com.google.gson.annotations.SerializedName

data class PostProductQuestionRequest (
    @SerializedName("productId")
    val productId: String,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean,
    @SerializedName("question")
    val question: String,
    @SerializedName("images")
    val images: List<String?>
)
