/*
 * Wraps a ReviewsRepository so the question-posting action can receive it through its own
 * dedicated type.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

class ProductQuestionRepositoryHolder(
    val repository: ReviewsRepository,
)
