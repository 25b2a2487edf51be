package ru.melvilor.dmbonus.reviews_api.model

/**
 * Рейтинг на странице отзывов
 *
 * @property total Общее количество отзывов
 * @property mean (4.7*) Общий средний рейтинг
 * @property counts Количество отзывов с оценкой
 */
data class ReviewStats (
    val total: Int?,
    val mean: Double?,
    val counts: ReviewStarCounts?,
)
