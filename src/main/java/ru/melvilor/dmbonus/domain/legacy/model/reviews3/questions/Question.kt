package ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A customer's question about a product, with its first answer and the current customer's
 * reaction and subscription.
 */
@Parcelize
data class Question(
    @SerializedName("id")
    val questionId: Long?,
    @SerializedName("productId")
    val productId: Long?,
    @SerializedName("product")
    val product: Review3Product?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean?,
    @SerializedName("customerName")
    val customerName: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("likes")
    var likes: Int?,
    @SerializedName("dislikes")
    var dislikes: Int?,
    @SerializedName("currentCustomerReaction")
    var currentCustomerReaction: String?,
    @SerializedName("isCurrentCustomerAuthor")
    val isCurrentCustomerAuthor: Boolean?,
    @SerializedName("isCurrentCustomerSubscribed")
    var isCurrentCustomerSubscribed: Boolean?,
    @SerializedName("totalAnswers")
    val totalAnswers: Long?,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("answer")
    val answer: Answer?,
) : Parcelable
