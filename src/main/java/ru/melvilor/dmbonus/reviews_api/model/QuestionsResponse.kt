/*
 * Gson-mapped page of questions, with meta under "meta" and an optional question list under
 * "items".
 */
package ru.melvilor.dmbonus.reviews_api.model

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question

data class QuestionsResponse(
    @SerializedName("meta")
    val meta: ReviewsMeta,
    @SerializedName("items")
    val items: List<Question>?
)
