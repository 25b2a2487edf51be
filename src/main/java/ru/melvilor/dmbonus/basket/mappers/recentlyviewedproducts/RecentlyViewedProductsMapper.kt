/*
 * Turns a list of goods into the display state of a horizontal "recently viewed" shelf. Goods
 * without an id are dropped, and each remaining one becomes a recommendation-shelf card whose
 * cart, favourite and tracking callbacks all go to the given product delegate. The finished cards
 * are then passed through the height calculator on a background dispatcher, and the result becomes
 * the contents of a linear recycler inside the outer block. The recycler's scroll keeper comes
 * from the click delegate.
 */
package ru.melvilor.dmbonus.basket.mappers.recentlyviewedproducts

import androidx.compose.ui.unit.DpRect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Holds no state of its own, so one instance can build shelves for several pages.
 */
class RecentlyViewedProductsMapper(
    private val goodItemMapper: GoodItemMapper,
    private val goodItemHeightCalculator: GoodItemHeightCalculator,
    private val productDelegateParamsMapper: ProductDelegateMapper
) {

    /**
     * listMaxHeight, when given, is each card's height on the list; otherwise the cards are
     * measured to one height. rect and backgroundRes apply only to the outer block; cards and the
     * recycler use fixed presets.
     */
    suspend fun buildRecentlyViewedState(
        listIds: List<Goods>,
        delegate: ProductDelegateImpl,
        checkIsFavourite: Boolean,
        rect: DpRect,
        backgroundRes: Int,
        listMaxHeight: Int? = null,
        clickDelegate: RecentlyViewedDelegate,
        isGrid: Boolean,
        analyticsPage: AnalyticsPage?
    ): RecentlyViewedProductsItem.State {

        // The implementation is used only through the interface type. All cart, favourite,
        // notification and tracking actions from every card go to this one instance.
        val productDelegate: ProductDelegate = delegate
        // The index counts positions after filtering, and it is only used as the favourites
        // analytics index. For example, goods [A(id=1), B(id=null), C(id=3)] give two cards, and C
        // gets index 1. Each callback builds its model from the goods the card passes back. The
        // analytics labels are taken from the captured goods: labels the mapper returns null for
        // are dropped, and null labels stay null. The minus and card callbacks send no analytics
        // data. The final copy replaces the card height with listMaxHeight, or with null when it
        // is not given.
        val stateList = listIds.filter { it.id != null }.mapIndexed { index, goods ->
            goodItemMapper.createGoodItemState(
                goods = goods,
                type = GoodItem.Type.RECOMMENDATION_SHELF,
                dmPadding = DpRectPresets.presetRect093,
                showFavorite = checkIsFavourite,
                onClickCount = {
                    productDelegate.addToCart(
                        model = productDelegateParamsMapper.fromGoods(it),
                        analyticsData = GoodsDelegateAnalyticsData(
                            analyticsPage = analyticsPage,
                            labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                        )
                    )
                },
                onClickBuy = {
                    productDelegate.addItemWithTracking(
                        model = productDelegateParamsMapper.fromGoods(it),
                        analyticsData = GoodsDelegateAnalyticsData(
                            analyticsPage = analyticsPage,
                            labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                        )
                    )
                },
                onClickPlus = {
                    productDelegate.addItem(
                        model = productDelegateParamsMapper.fromGoods(it),
                        analyticsData = GoodsDelegateAnalyticsData(
                            analyticsPage = analyticsPage,
                            labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                        )
                    )
                },
                onClickMinus = {
                    productDelegate.onDelete(productDelegateParamsMapper.fromGoods(it))
                },
                onClickCard = {
                    productDelegate.trackBoosting(it, null)
                },
                onClickFavorite = {
                    productDelegate.toggleFavourite(
                        productDelegateParamsMapper.fromGoods(it),
                        isGrid,
                        item = FavouritesItem.FavouritesItemFactory.create(
                            goods = it,
                            index = index,
                            listName = analyticsPage?.value
                        )
                    )
                },
                onClickProductNotification = productDelegate::onGoodsOpened,
                positionNumber = null,
            ).copy(height = listMaxHeight)
        }

        // Items are aligned to the same maximum height off the main thread
        val heightList = withContext(Dispatchers.Default) {
            // The whole list goes in at once, so every card can share one height. When
            // analyticsPage is null, UNDEFINED is used as the key. The caller suspends until this
            // finishes, and the recycler then shows this returned list instead of stateList.
            goodItemHeightCalculator.getGoodItemStateListWithSameMaximumHeight(stateList, GoodItemHeightCalculator.From.RecentlyViewed(
                key = analyticsPage ?: AnalyticsPage.UNDEFINED,
            ))
        }

        // Both ids are fixed strings, so a screen holding two of these shelves would give them the
        // same ids. The scroll keeper is looked up under the recycler's own id. productsCount is
        // the count after filtering, so 5 goods with one missing id give 4.
        return RecentlyViewedProductsItem.State(
            id = "recently_viewed_products_list",
            productsContainerState = RecyclerContainerItem.State(
                id = "recently_viewed_products_recycler",
                scrollKeeper = clickDelegate.scrollKeeperFor("recently_viewed_products_recycler"),
                false,
                false,
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                recyclerState = heightList,
                dmPadding = DpRectPresets.presetRect001
            ),
            containerBackgroundColor = backgroundRes,
            containerDmPadding = rect,
            productsCount = stateList.size
        )
    }

}
