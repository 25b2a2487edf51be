/*
 * Domain model of one product review, bundling the author, review data, an optional reply, like
 * state and criteria.
 */
package ru.melvilor.dmbonus.reviews_api.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel

/**
 * Only id, productId, author, data, created, isPurchased and isAnonymous are required, and product
 * may be null even though productId is not.
 */
data class Review(
    val id: Long,
    val country: String?,
    val version: String?,
    val productId: String,
    val product: Goods?,
    val productVariantId: String?,
    val author: ReviewAuthor,
    val data: ReviewData,
    val reply: ReviewReply?,
    val created: String,
    val updated: String?,
    val customerLike: CustomerLike?,
    val isOwnTradeMark: Boolean?,
    val isPurchased: Boolean,
    val isMarketplace: Boolean?,
    val isAnonymous: Boolean,
    val criterias: List<CriteriaModel>?
)
