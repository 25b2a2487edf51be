/*
 * Holds one reply's author, text, origin, target, status, admin comment and times, each a nullable
 * string.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewReplyResponse(
    val name: String?,
    val email: String?,
    val text: String?,
    val origin: String?,
    val target: String?,
    val status: String?,
    val adminComment: String?,
    val time: String?,
    val published: String?,
)
