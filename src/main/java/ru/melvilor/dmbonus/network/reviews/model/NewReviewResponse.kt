/*
 * Holds one review as returned by reviews/new/{id} and as listed inside NewReviewsResponse.
 * Author, data, replies, isPurchased and isAnonymous are declared non-null, while product,
 * updated, customerLike and criterias may be null. Created and updated stay raw strings and are
 * not parsed here.
 */
package ru.melvilor.dmbonus.network.reviews.model

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewAuthorResponse
import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewDataResponse
import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewReplyResponse
import ru.melvilor.dmbonus.network.reviews3.model.CriteriaResponse

data class NewReviewResponse(
    val id: Long,
    val country: String?, // can be NULL
    val version: String?,
    val productId: String,
    val product: ru.melvilor.dmbonus.domain.legacy.model.goods.Goods?,
    val productVariantId: String?,
    val author: NewReviewAuthorResponse,
    val data: NewReviewDataResponse,
    val replies: List<NewReviewReplyResponse>,
    val created: String,
    val updated: String?,
    val customerLike: CustomerLike?,
    val isOwnTradeMark: Boolean?,
    val isPurchased: Boolean,
    val isMarketplace: Boolean?,
    val isAnonymous: Boolean,
    val criterias: List<CriteriaResponse>?
)
