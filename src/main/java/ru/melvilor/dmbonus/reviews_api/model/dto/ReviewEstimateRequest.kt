/*
 * Wraps a single string value, and nothing here restricts its format.
 */
package ru.melvilor.dmbonus.reviews_api.model.dto

data class ReviewEstimateRequest(val value: String)
