/*
 * Pairs meta and a list of Goods, each of which may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class ReviewedResponse(
        val meta: NewReviewsMetaResponse?,
        val products: List<Goods>?
)
