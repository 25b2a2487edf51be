/*
 * Holds one recommendation block: its placement, source, goods and type, plus an optional title,
 * catalog link, ids and pagination. isEmpty looks only at the goods list. EMPTY is a placeholder
 * with blank placement and source, no goods and the UNDEFINED type.
 */
package ru.melvilor.dmbonus.model.recommendations

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class RecommendationModel(
    val title: String? = null,
    val catalogLink: String? = null,
    val placement: String,
    val goods: List<Goods>,
    val type: RecommendationType,
    val contentId: String? = null,
    val analyticsId: String? = null,
    val source: String,
    val idForEvent: String? = null,
    val pagination: Pagination? = null,
) {
    enum class RecommendationType {
        ORGANIC, SPONSORED, CVM, CVM_ENDLESS, UNDEFINED
    }

    /** The id of the recommended content (empty when the response gave none). */
    val id: String get() = contentId.orEmpty()

    fun isEmpty() = goods.isEmpty()

    /**
     * Only SPONSORED counts here, so CVM and CVM_ENDLESS blocks report false.
     */
    fun isSponsored(): Boolean = type == RecommendationType.SPONSORED

    data class Pagination(
        val limit: Int,
        val offset: Int,
        val total: Int,
    )

    companion object {
        val EMPTY = RecommendationModel(placement = "", goods = emptyList(), type = RecommendationType.UNDEFINED, source = "")
    }
}
