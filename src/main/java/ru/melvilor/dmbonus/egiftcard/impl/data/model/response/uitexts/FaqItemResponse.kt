/*
 * Gson model of one FAQ entry; both fields are nullable, so an absent question or answer stays
 * null.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.uitexts

import com.google.gson.annotations.SerializedName

data class FaqItemResponse(
    @SerializedName("question")
    val question: String? = null,
    @SerializedName("answer")
    val answer: String? = null
)
