/*
 * Carries a parsed answers response with a required meta block and nullable items, question and
 * product, which callers must null-check when those keys are absent.
 */
package ru.melvilor.dmbonus.model.reviews3.answers

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Review3Product
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewsMeta

data class AnswersResponse(
        @SerializedName("meta")
        val meta: NewReviewsMeta,
        @SerializedName("items")
        val items: List<Answer>?,
        @SerializedName("question")
        val question: Question?,
        @SerializedName("product")
        val product: Review3Product?
)
