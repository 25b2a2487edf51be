/*
 * Maps the loaded result of a "previously purchased" goods block into a standard block state. The
 * branch is chosen by the kind of Result2. Success builds a product carousel and a footer button
 * from the filtered goods. Loading builds eight shimmer placeholders. Error builds an error row
 * with a reload callback. Header and background are built the same way in every branch. All item
 * ids are derived from the owner id, so different owners get distinct ids.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.mainpage.main.delegates.GoodsClickReference
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.dpToPx

class PurchasedBlockMapper(
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter
) {

    /**
     * Number of shimmer placeholders shown while loading.
     */
    private val shimmerListCount = 8

    /**
     * data.blockData must be BlocksData.BlockData.Purchased, or the cast throws ClassCastException.
     * Returns null only when a successful load has too few products, which hides the block.
     */
    suspend fun mapPurchasedBlock(data: BlockResult.ProductBlockResult, clickFunction: GoodsClickReference, position: String?): StandardBlockItem.State? {
        val block = data.blockData as BlocksData.BlockData.Purchased
        val ownerId = data.ownerId

        // Declared without values. Each branch of the when must assign both before they are used
        // in the returned state.
        val contentState: RecyclerContainerItem.State?
        val buttonState: ButtonItem.State?

        when (val result = data.result) {
            is Result2.Success<*> -> {
                // The success payload is cast here, so any other payload type throws
                // ClassCastException.
                val purchasedProducts = result.data as PreviouslyPurchasedGoods

                val filteredGoods = MainPageBlockMapper.filterIfEnough(purchasedProducts.products, block.layout, null)
                if (filteredGoods == null) {
                    // Not enough goods to show the block: report it as hidden
                    val source = purchasedProducts.products.size
                    // Reports the size of the unfiltered list, which is the count that was too
                    // small for the layout.
                    blockApmEventsProcessor.reportHiddenBlocks(block, source)
                    return null
                }

                // The footer button exists only after a successful load. Its click action keeps
                // the whole result and block, and it reads the URL when the button is clicked.
                buttonState = MainPageBlockMapper.createButtonState(
                    buttonText = block.buttonText,
                    buttonUrl = block.buttonUrl,
                    buttonStateId = ownerId + "_purchased_products",
                    onButtonClick = PurchasedButtonClickAction(data, block),
                    buttonColor = block.buttonColor,
                    buttonTextColor = block.buttonTextColor,
                    defaultFill = ButtonItem.Fill.SPECIAL
                )
                // Suspends while the goods are turned into carousel item states. It receives the
                // filtered list, not the raw product list.
                val purchasedProductsState = mainPageCommonStatesMapper.loadItems(
                    productDelegate = data.goodsDelegate,
                    showWalletManageButton = false,
                    goodsList = filteredGoods,
                    blockData = block,
                    customization = block.widgetElements,
                    itemStateId = ownerId + "_purchased_products",
                    itemScreen = data.mainPageScreen,
                    itemType = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                    scrollKeeperFactory = data.scrollKeeperProvider,
                    carouselTrackClicks = clickFunction,
                    itemAndBlockId = position
                )

                contentState = purchasedProductsState
            }
            is Result2.Loading -> {
                buttonState = null
                // The position becomes the shared view pool key of the placeholder row.
                contentState = createLoadingState(ownerId, position)
            }
            is Result2.Error -> {
                buttonState = null
                // The error row gets the height that the layout uses for this block, converted
                // from dp to pixels, so that swapping loading, error and content states keeps the
                // block the same size.
                contentState = MainPageBlockMapper.createErrorState(
                    ownerId + "}_purchased_products",
                    data.onReloadCarousel,
                    MainPageBlockMapper.getBlockHeight(block.layout).dp.dpToPx()
                )
            }
        }

        val headerState = mainPageCommonStatesMapper.createHeaderState(
            title = block.title,
            subtitle = block.titleColor,
            description = block.subtitle,
            descriptionColor = block.subtitleColor
        )

        val backgroundState = mainPageCommonStatesMapper.createBackgroundState(block.backgroundImage, block.background)
        // The outer state id adds "_purchased_products_shelf", which keeps it apart from the inner
        // ids that share the "_purchased_products" prefix.
        return StandardBlockItem.State(
            id = ownerId + "_purchased_products_shelf",
            contentState = contentState,
            backgroundState = backgroundState,
            headerState = headerState,
            footerButtonState = buttonState
        )
    }

    /**
     * Builds a horizontal row of fixed-size placeholders.
     */
    private fun createLoadingState(ownerId: String, position: String?): RecyclerContainerItem.State {
        val loadingItems = mutableListOf<ShimmerItem.State>()
        repeat(shimmerListCount) {
            // Each placeholder is 100dp by 100dp with an index suffix, running from
            // "_purchased_products_shimmer_0" to "_7" for a count of eight.
            loadingItems.add(ShimmerItem.State(ownerId + "_purchased_products_shimmer_" + it, 100.dp.dpToPx(), 100.dp.dpToPx(), R.drawable.background_rounded_corner_surface_secondary_8))
        }

        // Uses the same spacing decoration constant as the main page mapper. A null position gives
        // a null pool key.
        return RecyclerContainerItem.State(
            id = ownerId + "_purchased_products_shimmers_recycler_container",
            layoutType = RecyclerContainerItem.LayoutType.Linear(),
            recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
            recyclerState = loadingItems,
            sharedViewPoolKey = position
        )
    }

    /**
     * Mirrors ButtonClickAction for this block type: the clicked state is ignored, and the
     * purchased block's URL is passed to the optional URL callback.
     */
    private class PurchasedButtonClickAction(private val data: BlockResult.ProductBlockResult, private val block: BlocksData.BlockData.Purchased) : Function1<ButtonItem.State, Unit> {
        override fun invoke(state: ButtonItem.State) {
            data.onButtonUrlClick?.invoke(block.buttonUrl)
        }
    }
}
