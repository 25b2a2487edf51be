/*
 * Carries the body of one review, nested in ReviewPostRequest as its data field.
 */
package ru.melvilor.dmbonus.reviews_api.model.dto

import ru.melvilor.dmbonus.reviews_api.model.ReviewMediaRequest
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel

/**
 * Only size, strengths, weaknesses and criterias accept null, while rating, text and media must
 * always be supplied.
 */
data class ReviewData(
    val rating: Float,
    val size: ReviewSizes?,
    val text: String,
    val strengths: String?,
    val weaknesses: String?,
    val media: ReviewMediaRequest,
    val criterias: List<CriteriaModel>?
)
