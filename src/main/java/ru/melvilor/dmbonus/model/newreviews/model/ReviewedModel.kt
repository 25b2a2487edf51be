/*
 * Combines optional NewReviewsMeta with an optional list of Goods.
 */
package ru.melvilor.dmbonus.model.newreviews.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class ReviewedModel(
    val meta: NewReviewsMeta?,
    val products: List<Goods>?
) {
    companion object {
        /**
         * Leaves meta null but gives a non-null, empty products list.
         */
        val EMPTY: ReviewedModel = ReviewedModel(null, emptyList())
    }
}
