package ru.melvilor.dmbonus.pageconstructor.common.model

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate

/**
 * What the block mapper needs to draw the RetailRocket blocks of a goods list's customization: the
 * loaded shelves by block, and the delegate and view model that handle their goods.
 */
data class RecommendationsData(
    val delegate: GoodsDelegate,
    val goodsListViewModel: BaseGoodsListViewModel,
    val recommendedGoodsList: Map<Key, RecommendationModel>,
) {
    /** A RetailRocket block's placement and category URL. */
    data class Key(val placement: String, val categoryUrl: String)
}
