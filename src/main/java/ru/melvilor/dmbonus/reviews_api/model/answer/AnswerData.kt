/*
 * Holds one review answer for display: ids, origin, like and dislike counts, text, author, whether
 * the current customer wrote it, optional media and a String date.
 */
package ru.melvilor.dmbonus.reviews_api.model.answer

import ru.melvilor.dmbonus.reviews_api.model.ReviewMediaData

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
