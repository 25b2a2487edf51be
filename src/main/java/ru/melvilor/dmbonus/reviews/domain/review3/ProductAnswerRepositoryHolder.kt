/*
 * Wraps a ReviewsRepository so the answer-posting action can receive it through its own dedicated
 * type.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

class ProductAnswerRepositoryHolder(
    val repository: ReviewsRepository,
)
