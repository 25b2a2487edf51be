/*
 * Holds the display fields of one answer, including vote counts, text, author, flags, optional
 * media and a date string, as an immutable value with generated equality.
 */
package ru.melvilor.dmbonus.model.reviews3.answers

import ru.melvilor.dmbonus.model.newreviews.model.ReviewMediaData

data class AnswerData(
    val answerId: Long,
    val answerIndex: String,
    val origin: String,
    val likes: Int,
    val dislikes: Int,
    val answerText: String,
    val authorName: String,
    val isCurrentCustomerAuthor: Boolean,
    val showMore: Boolean,
    val media: ReviewMediaData?,
    val date: String
)
