/*
 * Describes one stored review: a numeric id, the product it refers to, its author, content,
 * optional reply and flags, and created and updated values held as strings.
 */
package ru.melvilor.dmbonus.model.newreviews.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel

/**
 * isPurchased, isAnonymous, author, data and created are never null; isOwnTradeMark,
 * isMarketplace, reply, updated and criterias may be absent.
 */
data class NewReview(
        val id: Long,
        val country: String?,
        val version: String?,
        val productId: String,
        val product: Goods?,
        val productVariantId: String?,
        val author: NewReviewAuthor,
        val data: NewReviewData,
        val reply: NewReviewReply?,
        val created: String,
        val updated: String?,
        val customerLike: CustomerLike?,
        val isOwnTradeMark: Boolean?,
        val isPurchased: Boolean,
        val isMarketplace: Boolean?,
        val isAnonymous: Boolean,
        val criterias: List<CriteriaModel>?
)
