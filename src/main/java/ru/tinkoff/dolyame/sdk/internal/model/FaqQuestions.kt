package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/** The questions of the limit FAQ. */
@Serializable
internal data class FaqQuestions(
    val items: List<QuestionItem>
) {
    @Serializable
    data class QuestionItem(val text: String, val icon: String)
}
