/*
 * Turns a recommendation model into the state of a horizontal goods carousel. Each good becomes a
 * card state through the good-item mapper, with the card's clicks wired to the goods delegate and
 * one analytics record shared by the whole block. The height calculator then brings the cards to
 * one height, and they go into a linear recycler container. That container's id and scroll keeper
 * come from a key built from the placement and the anchor. The card type only chooses colours.
 */
package ru.melvilor.dmbonus.basket.api

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds a horizontal block of recommended goods: a title and one card per good, all cards of a
 * block measured to one height.
 */
class RecommendationsMapper(
    private val goodItemMapper: GoodItemMapper,
    private val goodItemHeightCalculator: GoodItemHeightCalculator,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
) {

    /** The block's background and title colours. */
    enum class RecommendationCardType(@ColorRes val blockBackgroundColor: Int, @ColorRes val titleColor: Int) {
        /**
         * The first colour of each constant becomes both the content and the container background
         * of the block, and the second becomes the title colour.
         */
        REGULAR(R.color.colorSqueeze, R.color.colorBlack),
        ACCENT(R.color.colorCeruleanLightBlue, R.color.colorWhite),
    }

    /**
     * The block's id and its scroll position are keyed by placement and anchor (the product the
     * block is shown for), so the same placement on two products keeps two positions.
     */
    fun RecommendationItemFactory(
        recommendations: RecommendationModel,
        anchor: String?,
        @StyleRes titleStyle: Int?,
        goodsDelegate: GoodsDelegate,
        scrollKeeperProvider: ScrollKeeper.Provider,
        cardType: RecommendationCardType,
        analyticsSource: Analytics.AnalyticsEventType,
        analyticsPage: AnalyticsPage,
    ): GoodsRecommendationsListItem.State {
        // Example: placement "main" with a null anchor gives "recommendations_main_", and with
        // anchor "42" gives "recommendations_main_42". A null anchor counts as empty, so every
        // anchorless block of one placement gets the same id and the same scroll keeper.
        val key = "recommendations_${recommendations.placement}_${anchor.orEmpty()}"
        // Built once per block and shared by every card's add-to-cart and open-product handlers,
        // so all cards report the same block, recommendation type and page.
        val analyticsData = GoodsDelegateAnalyticsData(
            recommendationBlock = analyticsSource,
            recommendationType = recommendations.type,
            analyticsPage = analyticsPage,
        )
        // index is the good's zero-based position in the model's list. It goes both to buyClick
        // and to positionNumber, so the third good reports position 2.
        val cards = recommendations.goods.mapIndexed { index, goods ->
            goodItemMapper.createGoodItemState(
                goods = goods,
                type = GoodItem.Type.RECOMMENDATION,
                showFavorite = true,
                onClickCount = {
                    goodsDelegate.addToCart(productDelegateParamsMapper.fromGoods(it), analyticsSource.itemListId, analyticsData)
                },
                onClickBuy = { goodsDelegate.buyClick(it, index) },
                onClickPlus = goodsDelegate::plusClick,
                onClickMinus = goodsDelegate::minusClick,
                onClickCard = { goodsDelegate.openProduct(productDelegateParamsMapper.fromGoods(it), analyticsData) },
                onClickFavorite = goodsDelegate::favoriteClick,
                onClickProductNotification = goodsDelegate.productDelegate::onGoodsOpened,
                positionNumber = index,
                trackableItem = true,
                eventType = analyticsSource,
            )
        }
        // The inner list's id and the keeper taken from the provider both use the block key with
        // "_list" appended, so the two always match. The cards reach the list only through the
        // height calculator's output, not directly.
        return GoodsRecommendationsListItem.State(
            id = key,
            titleString = recommendations.title,
            titleColor = cardType.titleColor,
            titleStyle = titleStyle,
            brandsContainerState = RecyclerContainerItem.State(
                id = "${key}_list",
                scrollKeeper = scrollKeeperProvider.scrollKeeperFor("${key}_list"),
                animateItems = false,
                allowSnap = false,
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                recyclerState = goodItemHeightCalculator.getGoodItemStateListWithSameMaximumHeight(
                    cards, GoodItemHeightCalculator.From.Recommendations(analyticsSource)
                ),
            ),
            contentBackgroundColor = cardType.blockBackgroundColor,
            containerBackgroundColor = cardType.blockBackgroundColor,
        )
    }
}
