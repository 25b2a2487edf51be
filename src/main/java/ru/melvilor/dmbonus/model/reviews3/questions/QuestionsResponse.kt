/*
 * Gson fills meta and items from the JSON keys of those names; items may arrive null, so callers
 * must handle its absence.
 */
package ru.melvilor.dmbonus.model.reviews3.questions

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewsMeta

data class QuestionsResponse(
        @SerializedName("meta")
        val meta: NewReviewsMeta,
        @SerializedName("items")
        val items: List<Question>?
)
