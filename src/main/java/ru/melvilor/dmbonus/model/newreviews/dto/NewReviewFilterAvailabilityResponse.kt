/*
 * Flags whether image, video and rating filters can be offered; any flag may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewFilterAvailabilityResponse(
    val images: Boolean?,
    val videos: Boolean?,
    val ratings: FilterAvailabilityRatingResponse?,
)
