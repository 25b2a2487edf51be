/*
 * Carries one reply as nine nullable strings, so any field, including name, email or text, may be
 * absent.
 */
package ru.melvilor.dmbonus.reviews_api.model

data class ReviewReply(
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
