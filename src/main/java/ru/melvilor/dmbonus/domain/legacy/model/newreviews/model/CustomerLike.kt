package ru.melvilor.dmbonus.domain.legacy.model.newreviews.model

import com.google.gson.annotations.SerializedName

/** The customer's reaction to a review, question or answer, as the reviews API names it. */
enum class CustomerLike(val value: String) {
    @SerializedName("like")
    LIKE("like"),

    @SerializedName("dislike")
    DISLIKE("dislike"),

    @SerializedName("delete")
    DELETE("delete")
}
