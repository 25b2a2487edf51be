/*
 * Maps a recently viewed products block and its load result into a shelf state with a background,
 * a header and one content item. The content follows the result: on success a product carousel
 * from loadItems, on error an error state with the block's reload callback, and while loading a
 * row of shimmers. The two mapping functions differ in how they decide to hide the block and in
 * which click handlers they wire. When hiding, each reports the block and its product count to the
 * APM reporter and returns null instead of a shelf. Both cast blockParams.blockData and the
 * success data unchecked, so a value of another type throws ClassCastException.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.mainpage.main.delegates.GoodsClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.GoodsHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.RecommendationClickAdapter
import ru.melvilor.dmbonus.mainpage.main.delegates.RecommendationClickReference
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.dpToPx

class RecentlyViewedProductsMapper(
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter
) {

    companion object {

        /**
         * Placeholder row of six shimmers in a linear layout, with a fresh ScrollKeeper on each
         * call; its ids differ from the loaded carousel's ids, so the two are separate items.
         */
        internal fun buildRecentlyViewedShimmer(
            productsBlockOwnerId: String,
            ownerId: String,
        ): RecyclerContainerItem.State {
            return RecyclerContainerItem.State(
                id = "${productsBlockOwnerId}_recently_viewed_products_shimmers_recycler_container",
                scrollKeeper = ScrollKeeper(),
                false,
                false,
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                recyclerState = List(6) { index ->
                    ShimmerItem.State(
                        id = "${productsBlockOwnerId}_recently_viewed_products_shimmer_$index",
                        width = ShimmerFactory.smallWidth,
                        height = ShimmerFactory.largeWidth,
                        backgroundRes = R.drawable.uikit_background_white_rounded_8,
                    )
                },
                dmPadding = DpRectPresets.presetRect068,
                recyclerItemDecorations = listOf(
                    AdaptiveSpacingItemDecoration(
                        MainPageBlockMapper.SPACING_DP
                    )
                ),
                sharedViewPoolKey = ownerId,
            )
        }
    }

    /**
     * Decides whether to hide the block through MainPageBlockMapper.filterIfEnough according to
     * the block layout, and routes carousel clicks to goodsHandler.
     */
    internal suspend fun mapRecentlyViewedBlock(
        blockParams: BlockResult.ProductBlockResult,
        goodsHandler: GoodsHandler,
        ownerId: String,
    ): StandardBlockItem.State? {
        // blockOwnerId prefixes every item id built below, while ownerId is passed on unchanged as
        // the view pool key and the item and block id.
        val recentlyViewedBlock =
            blockParams.blockData as BlocksData.BlockData.RecentlyViewedProducts
        val blockOwnerId = blockParams.ownerId

        // The when covers all three Result2 cases, so it is an expression that yields a content
        // state unless the success branch returns early.
        val carouselItem = when (val sliderData = blockParams.result) {
            is Result2.Success -> {
                val data = sliderData.data as RecentlyViewedProducts

                // A null from filterIfEnough hides the block; the return inside run leaves the
                // whole function rather than just this branch, after reporting the unfiltered
                // product count.
                val goods = MainPageBlockMapper.filterIfEnough(data.products, recentlyViewedBlock.layout, null)
                    ?: return run {
                        blockApmEventsProcessor.reportHiddenBlocks(
                            data = recentlyViewedBlock,
                            blockSize = data.products.size
                        )
                        null
                    }

                // Builds the carousel from the filtered goods rather than from all products; its
                // item state id matches the error state's id, so both branches yield the same
                // content id.
                mainPageCommonStatesMapper.loadItems(
                    productDelegate = blockParams.goodsDelegate,
                    showWalletManageButton = false,
                    goodsList = goods,
                    blockData = recentlyViewedBlock,
                    customization = recentlyViewedBlock.widgetElements,
                    itemStateId = "${blockOwnerId}_recently_viewed_products",
                    itemScreen = blockParams.mainPageScreen,
                    itemType = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                    scrollKeeperFactory = blockParams.scrollKeeperProvider,
                    carouselTrackClicks = goodsHandler::invoke,
                    itemAndBlockId = ownerId,
                )
            }

            is Result2.Error -> {
                // The error state gets the layout's block height, converted from dp to pixels,
                // together with the block's onReloadCarousel callback.
                MainPageBlockMapper.createErrorState(
                    "${blockOwnerId}_recently_viewed_products",
                    blockParams.onReloadCarousel,
                    MainPageBlockMapper.getBlockHeight(recentlyViewedBlock.layout).dp.dpToPx()
                )
            }

            is Result2.Loading -> {
                buildRecentlyViewedShimmer(
                    productsBlockOwnerId = blockOwnerId,
                    ownerId = ownerId,
                )
            }
        }

        // The shelf id appends _shelf to the block owner id, which keeps it apart from the content
        // ids; this header gets no click handler.
        return StandardBlockItem.State(
            id = "${blockOwnerId}_recently_viewed_products_shelf",
            backgroundState = mainPageCommonStatesMapper.createBackgroundState(color = recentlyViewedBlock.background),
            headerState = mainPageCommonStatesMapper.createHeaderState(
                title = recentlyViewedBlock.title,
                subtitle = recentlyViewedBlock.titleColor,
                description = recentlyViewedBlock.subtitle,
                descriptionColor = recentlyViewedBlock.subtitleColor,
            ),
            contentState = carouselItem,
        )
    }

    /**
     * Builds the same shelf as mapRecentlyViewedBlock, but hides the block by a fixed count
     * instead of the layout filter, sends carousel clicks to onGoodsClick and gives the header
     * onRecentlyViewedAllClick.
     */
    internal suspend fun mapRecentlyViewedBlockWithDelegates(
        blockParams: BlockResult.ProductBlockResult,
        onGoodsClick: GoodsClickHandler,
        onRecommendationClick: RecommendationClickReference,
        onRecommendationClickAdapter: RecommendationClickAdapter,
        onRecentlyViewedAllClick: RecentlyViewedClickHandler,
        ownerId: String,
    ): StandardBlockItem.State? {
        val recentlyViewedBlock =
            blockParams.blockData as BlocksData.BlockData.RecentlyViewedProducts
        val blockOwnerId = blockParams.ownerId

        val carouselItem = when (val sliderData = blockParams.result) {
            is Result2.Success -> {
                val products = (sliderData.data as RecentlyViewedProducts).products

                // Fewer than six viewed products: the block is hidden
                if (products.isEmpty() || products.size < 6) {
                    // For example, five products report blockSize 5 and make the function return
                    // null, while six or more are shown in full.
                    blockApmEventsProcessor.reportHiddenBlocks(
                        data = recentlyViewedBlock,
                        blockSize = products.size
                    )
                    return null
                }

                // The whole product list goes to the carousel without layout filtering.
                mainPageCommonStatesMapper.loadItems(
                    productDelegate = blockParams.goodsDelegate,
                    showWalletManageButton = false,
                    goodsList = products,
                    blockData = recentlyViewedBlock,
                    customization = recentlyViewedBlock.widgetElements,
                    itemStateId = "${blockOwnerId}_recently_viewed_products",
                    itemScreen = blockParams.mainPageScreen,
                    itemType = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                    scrollKeeperFactory = blockParams.scrollKeeperProvider,
                    carouselTrackClicks = onGoodsClick,
                    // The recommendation callbacks take a model and a price; loadItems reports
                    // goods ids, so they are not handed on here.
                    itemAndBlockId = ownerId,
                )
            }

            is Result2.Error -> {
                // The error and loading branches match mapRecentlyViewedBlock, so only the success
                // branch and the header click set the two functions apart.
                MainPageBlockMapper.createErrorState(
                    "${blockOwnerId}_recently_viewed_products",
                    blockParams.onReloadCarousel,
                    MainPageBlockMapper.getBlockHeight(recentlyViewedBlock.layout).dp.dpToPx()
                )
            }

            is Result2.Loading -> {
                buildRecentlyViewedShimmer(
                    productsBlockOwnerId = blockOwnerId,
                    ownerId = ownerId,
                )
            }
        }

        // Passing onRecentlyViewedAllClick as the header's onClick is the only header difference
        // from mapRecentlyViewedBlock.
        return StandardBlockItem.State(
            id = "${blockOwnerId}_recently_viewed_products_shelf",
            backgroundState = mainPageCommonStatesMapper.createBackgroundState(color = recentlyViewedBlock.background),
            headerState = mainPageCommonStatesMapper.createHeaderState(
                title = recentlyViewedBlock.title,
                subtitle = recentlyViewedBlock.titleColor,
                description = recentlyViewedBlock.subtitle,
                descriptionColor = recentlyViewedBlock.subtitleColor,
                onClick = onRecentlyViewedAllClick,
            ),
            contentState = carouselItem,
        )
    }
}
