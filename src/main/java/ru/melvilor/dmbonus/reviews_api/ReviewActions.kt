package ru.melvilor.dmbonus.reviews_api

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

interface ReviewActions {
    /**
     * Only productId and text are required. The defaults publish a public, non-draft review.
     */
    fun publishReview(productId: String, text: String, goods: Goods? = null, title: String? = null, body: String? = null, source: String? = null, isDraft: Boolean = false, isPublic: Boolean = true)
}
