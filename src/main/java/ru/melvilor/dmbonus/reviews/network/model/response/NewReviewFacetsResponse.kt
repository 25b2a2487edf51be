/*
 * Wraps the filter availability block, declared non-nullable unlike the fields beneath it.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewFacetsResponse(
        val filterAvailability: NewReviewFilterAvailabilityResponse,
)
