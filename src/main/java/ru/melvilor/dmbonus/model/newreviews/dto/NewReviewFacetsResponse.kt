/*
 * Wraps the filter availability block, which is required even though its own fields may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewFacetsResponse(
    val filterAvailability: NewReviewFilterAvailabilityResponse,
)
