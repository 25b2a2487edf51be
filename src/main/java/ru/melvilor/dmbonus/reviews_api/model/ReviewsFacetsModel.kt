package ru.melvilor.dmbonus.reviews_api.model

/**
 * Данные для фильтров
 *
 * @property filterAvailability (***) Возможность включения фильтров
 */
data class ReviewsFacetsModel (
    val filterAvailability: ReviewFilterAvailabilityModel,
)
