/*
 * Inserts a single recommendations block into a mutable list of product-grid items, placed after a
 * chosen number of full rows of product cards. Product cards are recognised through
 * GoodsListItemIsCardMapper, and the block itself is built by RecommendationsMapper. Nothing is
 * added when the recommendation has no goods.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper.RecommendationCardType
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class GoodsListAddRecommendationsMapper(
    private val goodsListItemIsCardMapper: GoodsListItemIsCardMapper,
    private val recommendationsMapper: RecommendationsMapper,
) {

    fun addRecommendations(
        scrollKeeperProvider: ScrollKeeper.Provider,
        goodsDelegate: GoodsDelegate,
        items: MutableList<RecyclerItem>,
        goodsList: List<Goods>,
        recommendedGoodsList: RecommendationModel,
        afterRowsCount: Int,
        recommendationBLock: Analytics.AnalyticsEventType,
        spanSize: Int,
    ) {
        if (recommendedGoodsList.goods.isNotEmpty()) {
            // Number of cards that must come before the block; for example, spanSize 2 and
            // afterRowsCount 3 give 6, and if goodsList has only 5 goods the block is appended at
            // the end.
            val index = spanSize * afterRowsCount
            val correctStart = if (index > goodsList.size) {
                items.size
            } else {
                // Defaults to the end of the list, which is where the block goes when fewer than
                // index cards are found.
                var tempIndex = items.size
                var cardsCount = 0
                // The running count is checked before the current item is counted, so tempIndex
                // ends at the card that follows the index-th card, after any non-card items
                // between them. With card, card, header, card and index 2, the count is 2 at
                // positions 2 and 3, so the block goes to position 3.
                items.forEachIndexed { idx, item ->
                    if (cardsCount == index) tempIndex = idx
                    if (goodsListItemIsCardMapper.isCardView(item)) cardsCount++
                }
                tempIndex
            }
            items.add(
                index = correctStart,
                element = recommendationsMapper.RecommendationItemFactory(
                    recommendations = recommendedGoodsList,
                    anchor = null,
                    titleStyle = null,
                    goodsDelegate = goodsDelegate,
                    scrollKeeperProvider = scrollKeeperProvider,
                    cardType = RecommendationCardType.REGULAR,
                    analyticsSource = recommendationBLock,
                    analyticsPage = AnalyticsPage.PRODUCT_LIST
                )
            )
        }
    }

}
