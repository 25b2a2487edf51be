/*
 * Carries the single required string value sent for a review estimate.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewEstimateRequest(
    val value: String,
)
