/*
 * Holds nullable flags for the image and video filters, plus the per-rating flags in
 * FilterAvailabilityRatingResponse.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewFilterAvailabilityResponse(
        val images: Boolean?,
        val videos: Boolean?,
        val ratings: FilterAvailabilityRatingResponse?,
)
