/*
 * Bundles ReviewData with a required productId; the variant id and anonymity flag may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

import ru.melvilor.dmbonus.model.newreviews.model.ReviewData

data class ReviewPostRequest (
        val productId: String,
        val productVariantId: String?,
        val isAnonymous: Boolean?,
        val data: ReviewData
)
