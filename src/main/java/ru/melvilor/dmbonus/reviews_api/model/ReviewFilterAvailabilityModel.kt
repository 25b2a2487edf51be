/*
 * Seven independent Boolean flags, one each for images, videos and one through five.
 */
package ru.melvilor.dmbonus.reviews_api.model

data class ReviewFilterAvailabilityModel(
    val images: Boolean,
    val videos: Boolean,
    val one: Boolean,
    val two: Boolean,
    val three: Boolean,
    val four: Boolean,
    val five: Boolean
)
