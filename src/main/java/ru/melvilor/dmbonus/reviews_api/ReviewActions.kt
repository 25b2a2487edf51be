package ru.melvilor.dmbonus.reviews_api

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

interface ReviewActions {
    /**
     * Another version's name of [rateReview]: the same arguments in the same order (value,
     * reviewId, goods, size, color, parentId, isChecked, haveRatedBefore).
     */
    fun publishReview(productId: String, text: String, goods: Goods? = null, title: String? = null, body: String? = null, source: String? = null, isDraft: Boolean = false, isPublic: Boolean = true)

    /**
     * Sends the user's estimate (value) of reviewId; parentId is the reviewed product. A guest is
     * asked to sign in instead, with the estimate kept for after.
     */
    fun rateReview(value: String, reviewId: String, goods: Goods?, size: String?, color: String?, parentId: String?, isChecked: Boolean, haveRatedBefore: Boolean)
}
