/*
 * Holds seven non-nullable Boolean flags: images, videos, and one through five.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewFilterAvailabilityModel(
    val images: Boolean,
    val videos: Boolean,
    val one: Boolean,
    val two: Boolean,
    val three: Boolean,
    val four: Boolean,
    val five: Boolean,
)
