/*
 * JSON body for asking about a product; the SerializedName keys keep the JSON names stable under
 * property renames.
 */
package ru.melvilor.dmbonus.reviews.network.model.request

import com.google.gson.annotations.SerializedName

data class PostProductQuestionRequest(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean,
    @SerializedName("question")
    val question: String,
    @SerializedName("images")
    val images: List<String>
)
