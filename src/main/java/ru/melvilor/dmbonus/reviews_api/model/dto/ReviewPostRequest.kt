/*
 * Joins a product id, an optional variant id and an anonymity flag with the ReviewData payload.
 */
package ru.melvilor.dmbonus.reviews_api.model.dto

data class ReviewPostRequest(
    val productId: String,
    val productVariantId: String?,
    val isAnonymous: Boolean?,
    val data: ReviewData
)
