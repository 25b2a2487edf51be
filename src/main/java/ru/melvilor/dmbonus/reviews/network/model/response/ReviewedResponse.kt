/*
 * Response body holding optional metadata and an optional list of products.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class ReviewedResponse(
    val meta: NewReviewsMetaResponse?,
    val products: List<Goods>?
)
