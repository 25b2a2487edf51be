/*
 * Carries a review's content: rating, optional size, text, optional strengths and weaknesses,
 * media and optional criteria.
 */
package ru.melvilor.dmbonus.model.newreviews.model

import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel

data class ReviewData(
    val rating: Float,
    val size: NewReviewSizes?,
    val text: String,
    val strengths: String?,
    val weaknesses: String?,
    val media: ReviewMediaRequest,
    val criterias: List<CriteriaModel>?
)
