/*
 * Holds one reply's fields as a data class in which every property is nullable.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewReply(
    val name: String?,
    val email: String?,
    val text: String?,
    val origin: String?,
    val target: String?,
    val status: String?,
    val adminComment: String?,
    val time: String?,
    val published: String?
)
