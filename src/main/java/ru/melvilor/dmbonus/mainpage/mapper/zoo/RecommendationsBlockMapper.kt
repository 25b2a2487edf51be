/*
 * Builds the state of the zoo "Recommendations" shelf from a product block result whose loading
 * state decides the content. On success, the available goods pass through
 * MainPageBlockMapper.loadItems into a carousel. On error, the shared mapper makes an error state
 * with a reload callback. While loading, ten shimmer placeholders fill a linear recycler. Any
 * content is wrapped in a StandardBlockItem.State with background and header from the shared
 * mapper; no content means the method returns null and the block is not shown. The header click
 * and the block view go through two local variables that only the success branch sets, so in the
 * other states those callbacks do nothing.
 */
package ru.melvilor.dmbonus.mainpage.mapper.zoo

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ProductClickedRef
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.RecommendationAddToBasketRef
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.RecommendationBlockClickRef
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.RecommendationBlockViewRef
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.RecommendationsLinkActionRef
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ReloadClickRef
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ViewRecommendationListRef
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooGoodsAnalyticsReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.blocks.BlocksLayoutResponse
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.OneShotAction
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.px

/**
 * Маппер блока "Рекомендации" в зоомагазине.
 */
class RecommendationsBlockMapper(
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter,
) {

    /**
     * Создаёт стейт для блока "Рекомендации".
     * Условие отрисовки блока описано тоже здесь.
     *
     * Блок не показывается, если:
     * 1. Нет ни одного товара или ни одного доступного товара.
     * 2. Доступных товаров меньше, чем minItemCount.
     */
    suspend fun buildRecommendationsBlock(
        productBlockResult: BlockResult.ProductBlockResult,
        clickActionEventType: Analytics.AnalyticsEventType,
        blockViewRef: RecommendationBlockViewRef,
        reloadClickRef: ReloadClickRef,
        actionRef: RecommendationsLinkActionRef?,
        addToBasketRef: RecommendationAddToBasketRef,
        recommendationList: ViewRecommendationListRef,
        clickRecommendationBlock: RecommendationBlockClickRef,
        productClickRecommendationBlock: ProductClickedRef,
        pageId: String?,
        analyticsReporter: ZooGoodsAnalyticsReporter?,
    ): StandardBlockItem.State? {
        // blockData must be a NewWithDiscount: any other type makes this cast throw a
        // ClassCastException.
        val block = productBlockResult.blockData as BlocksData.BlockData.NewWithDiscount
        // The owner id prefixes every id built in this method, with a suffix for each state.
        val recommendationsBlockId = productBlockResult.ownerId

        // These two variables are captured by the header click and the onView lambdas at the end.
        // They stay null unless the goods branch succeeds.
        var onClickAll: (() -> Unit)? = null
        var currentOnExpose: OneShotAction? = null
        // A null content state here leads to a null result, hiding the whole shelf.
        val recommendationsStateResult: RecyclerContainerItem.State? = when (val result = productBlockResult.result) {
            is Result2.Success -> {
                @Suppress("UNCHECKED_CAST")
                val views = result.data as List<Goods>
                val itemsListWidgetsCarousel = BlocksLayoutResponse.WIDGETS_CAROUSEL
                val recommendationDataList = MainPageBlockMapper.filterAvailable(views, itemsListWidgetsCarousel)
                // The block shows only with at least one available good and no fewer than the
                // carousel minimum. For example, if the minimum were 4 and 3 goods stayed after
                // filtering, the block would be hidden.
                val isSuccess =
                    views.isNotEmpty()
                            && recommendationDataList.isNotEmpty()
                            && recommendationDataList.size >= MainPageBlockMapper.getMinItemCount(itemsListWidgetsCarousel)
                if (isSuccess) {
                    // This action runs only from the block's onView, through runOnce.
                    currentOnExpose = OneShotAction {
                        AnalyticsEventRunnable(recommendationList, clickActionEventType, blockViewRef, productBlockResult).invoke()
                    }
                    // actionRef may be null; it is handed on together with the block result.
                    onClickAll = { NullableCallbackInvoker(actionRef, productBlockResult).invoke() }
                    // The list id is derived from the owner id. It stays stable across rebuilds
                    // and is distinct from the error and shimmer ids of the same block.
                    // The recommendation callbacks take a model and a price; loadItems reports goods
                    // ids, so they are not handed on. The analytics reporter reports each card shown.
                    mainPageCommonStatesMapper.loadItems(
                        productDelegate = productBlockResult.goodsDelegate,
                        showWalletManageButton = true,
                        goodsList = recommendationDataList,
                        blockData = block,
                        customization = block.widgetElements,
                        itemStateId = "${recommendationsBlockId}_new_discount_list",
                        itemScreen = productBlockResult.mainPageScreen,
                        itemType = GoodItem.Type.DEEP_DISCOUNT,
                        scrollKeeperFactory = productBlockResult.scrollKeeperProvider,
                        carouselTrackClicks = productClickRecommendationBlock,
                        trackItemCart = clickActionEventType,
                        itemAndBlockId = pageId,
                    ).let { container ->
                        if (analyticsReporter == null) return@let container
                        // Only GoodItem.State entries are rewrapped, and every other item and
                        // field of the container is kept by copy. A null recyclerState stays null.
                        container.copy(recyclerState = container.recyclerState?.map { item ->
                            if (item !is GoodItem.State) return@map item
                            // The item's own onView runs first and the reporter second, both with
                            // the same state.
                            item.copy(onView = { state -> item.onView?.invoke(state); analyticsReporter.invoke(state) })
                        })
                    }
                } else {
                    // The hidden block is reported with the number of goods left after filtering,
                    // which may be 0.
                    blockApmEventsProcessor.reportHiddenBlocks(block, recommendationDataList.size)
                    null
                }
            }
            is Result2.Error -> {
                // The error state gets its own id suffix and a height of 120dp converted to
                // pixels; its reload callback is built from reloadClickRef and the block.
                MainPageBlockMapper.createErrorState(
                    "${recommendationsBlockId}_recommendations",
                    NewWithDiscountIdInvoker(reloadClickRef, block),
                    120.dp.px
                )
            }
            is Result2.Loading -> {
                // The placeholder count is fixed at ten, whatever the real number of goods.
                val shimmerSampleLength = 10
                val shimmerItems = ArrayList<ShimmerItem.State>(shimmerSampleLength)
                for (i in 0 until shimmerSampleLength) {
                    // The index keeps each shimmer id unique within the block, from ..._shimmer_0
                    // to ..._shimmer_9.
                    shimmerItems.add(
                        ShimmerItem.State(
                            id = "${recommendationsBlockId}_recommendations_shimmer_$i",
                            width = ShimmerFactory.smallWidth,
                            height = ShimmerFactory.largeWidth,
                            backgroundRes = R.drawable.uikit_background_white_rounded_8
                        )
                    )
                }
                // The shimmer container uses the shared spacing and takes pageId as its shared
                // view pool key, as the goods list does.
                RecyclerContainerItem.State(
                    id = "${recommendationsBlockId}_recommendations_shimmers_recycler_container",
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = shimmerItems,
                    dmPadding = DpRectPresets.defaultRect,
                    recyclerItemDecorations = listOf(
                        AdaptiveSpacingItemDecoration(
                            MainPageBlockMapper.SPACING_DP
                        )
                    ),
                    sharedViewPoolKey = pageId,
                )
            }
        }

        // No content from any branch means the caller gets no shelf.
        return if (recommendationsStateResult == null) {
            null
        } else {
            // The header click and onView read the captured variables when they fire. Outside the
            // success case they stay null, so both do nothing.
            StandardBlockItem.State(
                id = "${recommendationsBlockId}_recommendations_shelf",
                contentState = recommendationsStateResult,
                backgroundState = mainPageCommonStatesMapper.createBackgroundState(
                    color = block.background
                ),
                headerState = mainPageCommonStatesMapper.createHeaderState(
                    title = block.title,
                    subtitle = block.titleColor,
                    onClick = { onClickAll?.invoke() },
                ),
                onView = { currentOnExpose?.runOnce() },
            )
        }
    }
}
