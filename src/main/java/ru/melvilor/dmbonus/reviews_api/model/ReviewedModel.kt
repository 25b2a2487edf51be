/*
 * Pairs optional review metadata with the goods a review is sent for, and provides a shared empty
 * value.
 */
package ru.melvilor.dmbonus.reviews_api.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Товары к которым мы отправляем отзыв
 */
data class ReviewedModel(
    val meta: ReviewsMeta?,
    val products: List<Goods>?,
) {
    companion object {
        /**
         * Empty value with null meta but an empty, non-null product list.
         */
        val EMPTY = ReviewedModel(
            meta = null,
            products = emptyList(),
        )
    }
}
