/*
 * Builds the state of a previously purchased goods block from a list of goods. Each product
 * becomes a recycler item whose click, cart, favorite, option, review and reminder actions go to a
 * GoodsDelegate, with product parameters built by ProductDelegateParamsMapper. The finished items
 * go through GoodItemHeightCalculator as one list, then into a linear RecyclerContainerItem state
 * with its own scroll keeper, wrapped in a PreviouslyPurchasedListItem state.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.catalog.ui.previouslypurchsed.PreviouslyPurchasedListItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.AfterActionHolder
import ru.melvilor.dmbonus.utils.Dimens2

class PreviouslyPurchaseMapper(
    private val goodItemMapper: GoodItemMapper,
    private val goodItemHeightCalculator: GoodItemHeightCalculator,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    feature: FeatureFlags,
) {

    /**
     * Read once when the mapper is built, so every item from this instance uses the same reviews
     * setting.
     */
    private val allowReviews = feature.isEnabled(FeatureFlag.Reviews2)

    private fun getGoodItemsState(
        goods: Goods,
        goodsDelegate: GoodsDelegate,
        analyticsId: String? = null,
        allowFavorite: Boolean,
        analyticsPage: AnalyticsPage,
    ): RecyclerItem {
        // The lambdas capture goodsDelegate, analyticsId and analyticsPage. Add-to-cart maps the
        // captured goods, while the other actions map the argument they receive. Long click is
        // turned off by passing null.
        val items = goodItemMapper.mapGoodItem(
            goods,
            GoodItem.Type.RECOMMENDATION,
            allowFavorite = allowFavorite,
            allowReviews = allowReviews,
            actionOnClick = { goodsDelegate.openProduct(productDelegateParamsMapper.map(it), analyticsData = GoodsDelegateAnalyticsData(analyticsPage = analyticsPage)) },
            actionAddToCart = { goodsDelegate.addToCart(productDelegateParamsMapper.map(goods), analyticsListId = analyticsId, analyticsData = GoodsDelegateAnalyticsData(analyticsPage = analyticsPage)) },
            actionAddToFavorite = {
                goodsDelegate.toggleFavorite(
                    productDelegateParamsMapper.map(it),
                    analyticsListId = analyticsId,
                    analyticsData = GoodsDelegateAnalyticsData(analyticsPage = analyticsPage),
                )
            },
            actionSelectProduct = { goodsDelegate.selectProduct(productDelegateParamsMapper.map(it)) },
            actionSelectOptions = { goodsDelegate.clickBuy(it, true) },
            actionOnReviewsClick = {
                goodsDelegate.openReviews(
                    productDelegateParamsMapper.map(it),
                    showAll = true,
                    analyticsPage = analyticsPage
                )
            },
            actionAddToReminder = goodsDelegate.productDelegate::onGoodsOpened,
            actionOnLongClick = null,
            padding = Dimens2.itemPadding
        )
        return items
    }

    fun getPreviouslyPurchase(
        goodsDelegate: GoodsDelegate,
        scrollKeeperProvider: ScrollKeeper.Provider,
        analyticsId: String? = null,
        allowFavorite: Boolean = true,
        goods: List<Goods>,
        onClick: () -> Unit,
        analyticsPage: AnalyticsPage,
    ): PreviouslyPurchasedListItem.State {
        // Each goods becomes one item, in the same order as the input list, and an empty list
        // gives an empty container.
        val items = goods.map {
            getGoodItemsState(
                it,
                goodsDelegate,
                analyticsId,
                allowFavorite,
                analyticsPage
            )
        }
            .let {
                // The height step gets the whole list in one call, after every item exists, and
                // its result replaces the items.
                goodItemHeightCalculator.getGoodItemStateListWithSameMaximumHeight(
                    it,
                    GoodItemHeightCalculator.From.PreviouslyPurchase
                )
            }

        // The same id string is the container id and the scroll keeper key, so the kept scroll
        // position follows that key. The two positional false values fill the parameters that come
        // after scrollKeeper.
        val content = RecyclerContainerItem.State(
            id = "previously_purchased_list",
            scrollKeeper = scrollKeeperProvider.scrollKeeperFor("previously_purchased_list"),
            false,
            false,
            layoutType = RecyclerContainerItem.LayoutType.Linear(),
            items = items,
            paddingTopDp = Dimens2.containerPadding
        )
        // The close click runs this holder, whose action is an empty block.
        val closeEvent = AfterActionHolder {}
        // Both ids are fixed strings, so repeated calls give states with the same ids.
        return PreviouslyPurchasedListItem.State(
            id = "previously_purchased_block",
            content = content,
            closeOnClick = {
                closeEvent.run()
            },
            onClick = onClick
        )
    }
}
