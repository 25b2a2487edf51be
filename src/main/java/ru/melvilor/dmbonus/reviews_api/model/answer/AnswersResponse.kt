/*
 * Gson maps an answers response onto these fields by their @SerializedName keys; meta is declared
 * non-null while items, question and product are nullable, so callers must handle their absence.
 */
package ru.melvilor.dmbonus.reviews_api.model.answer

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Review3Product
import ru.melvilor.dmbonus.reviews_api.model.ReviewsMeta

data class AnswersResponse(

        @SerializedName("meta")
        val meta: ReviewsMeta,

        @SerializedName("items")
        val items : List<Answer>?,

        @SerializedName("question")
        val question: Question?,

        @SerializedName("product")
        val product: Review3Product?
)
