/*
 * Holds one question with its answer, a numeric id and a sort value.
 */
package ru.melvilor.dmbonus.model.bonus

data class Question(
    val id: Long,
    val question: String,
    val answer: String,
    val sort: Int
)
