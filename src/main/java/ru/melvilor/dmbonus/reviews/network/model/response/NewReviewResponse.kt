package ru.melvilor.dmbonus.reviews.network.model.response

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.reviews.network.reviews3.model.CriteriaResponse

/**
 * Only id, productId, author, data, replies, created, isPurchased and isAnonymous are
 * non-nullable; every other field must be handled as null.
 */
data class NewReviewResponse(
    /**
     * Идентификатор отзыва.
     */
    val id: Long,
    /**
     * Страна автора отзыва.
     */
    val country: String?,
    /**
     * Тип формы отзыва.
     */
    val version: String?,
    /**
     * Идентификатор продукта.
     */
    val productId: String,
    val product: Goods?,
    /**
     * Идентификатор варианта продукта.
     */
    val productVariantId: String?,
    /**
     * Данные автора отзыва.
     */
    val author: NewReviewAuthorResponse,
    /**
     * Данные отзыва.
     */
    val data: NewReviewDataResponse,
    val replies: List<NewReviewReplyResponse>,
    /**
     * Время оставления отзыва.
     */
    val created: String,
    /**
     * Время редактирования отзыва.
     */
    val updated: String?,
    val customerLike: CustomerLike?,
    val isOwnTradeMark: Boolean?,
    val isPurchased: Boolean,
    val isMarketplace: Boolean?,
    /**
     * Флаг того, что нужно скрыть данные автора.
     */
    val isAnonymous: Boolean,
    val criterias: List<CriteriaResponse>?
)
