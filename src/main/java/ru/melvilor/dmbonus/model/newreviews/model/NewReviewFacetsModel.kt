/*
 * Wraps a single filter-availability model, the only value this type carries.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewFacetsModel(
    val filterAvailability: NewReviewFilterAvailabilityModel,
)
