/*
 * Builds the display state for a sales-products shelf on the main page from one block result. The
 * result's state picks the content: an error placeholder, a grid of loading shimmers, or product
 * cards with a footer button loaded through MainPageBlockMapper. In the success case the method
 * can return null, which hides the shelf, and too few products are also reported to the
 * ApmBlockReporter. Every element id is prefixed with the block's ownerId.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2

class SalesProductsBlockMapper(
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter
) {

    /**
     * carouselPositionHandler is used only in the error retry. goodsClickAdapter becomes the
     * cards' click tracker. screenName is the shared view-pool key while loading and the
     * itemAndBlockId on success.
     */
    suspend fun buildSalesProductsBlock(
        blockResult: BlockResult.ProductBlockResult,
        goodsClickAdapter: (Goods) -> Unit,
        carouselPositionHandler: (blockId: Int) -> Unit,
        screenName: String
    ): StandardBlockItem.State? {
        // Unchecked cast: blockData must be a SalesProductsList or this throws before any state
        // is built.
        val data = blockResult.blockData as BlocksData.BlockData.SalesProductsList
        val ownerId = blockResult.ownerId
        // Both values are declared without a value, so every branch of the when below must assign
        // each exactly once. Any branch added there must set them too.
        val buttonState: ButtonItem.State?
        val recyclerContainerState: RecyclerContainerItem.State
        when (val result = blockResult.result) {
            is Result2.Error -> {
                buttonState = null
                // The error placeholder reuses the block height that getBlockHeight gives for
                // data.layout, in dp converted to px. Its retry runs SalesProductIdFunction with
                // the position handler and block data.
                recyclerContainerState = MainPageBlockMapper.createErrorState(
                    "${ownerId}_sales_products",
                    { SalesProductIdFunction(carouselPositionHandler, data).invoke() },
                    DimensionUtils.toPx(MainPageBlockMapper.getBlockHeight(data.layout).dp)
                )
            }
            is Result2.Loading -> {
                buttonState = null
                // Loading shows ten shimmers, indices 0 to 9, each 100 by 165 dp. With ownerId 7
                // their ids run from 7_sale_product_shimmer_0 to 7_sale_product_shimmer_9. No
                // footer button is built while loading.
                recyclerContainerState = RecyclerContainerItem.State(
                    id = "${ownerId}_sales_products_shimmers_recycler_container",
                    layoutType = RecyclerContainerItem.LayoutType.Grid(2, 0),
                    recyclerState = (0..9).map {
                        ShimmerItem.State(
                            id = "${ownerId}_sale_product_shimmer_$it",
                            width = DimensionUtils.toPx(100f.dp),
                            height = DimensionUtils.toPx(165f.dp),
                            backgroundRes = R.drawable.uikit_background_white_rounded_8,
                        )
                    },
                    recyclerItemDecorations = listOf(
                        AdaptiveSpacingItemDecoration(
                            MainPageBlockMapper.SPACING_DP
                        )
                    ),
                    dmPadding = DpRectPresets.presetRect068,
                    sharedViewPoolKey = screenName
                )
            }
            is Result2.Success -> {
                // The success payload is checked with a safe cast. If it is not a
                // SalesProductsList, or its products are null, the shelf is dropped without any
                // APM report.
                val products = (result.data as? BlocksData.BlockData.SalesProductsList)?.products
                    ?: return null
                // The cards are built from the list that filterIfEnough returns for data.layout,
                // not from the raw products.
                val limitedList = MainPageBlockMapper.filterIfEnough(products, data.layout, null)
                // A null from filterIfEnough hides the block. The full product count is reported to APM
                // before returning.
                if (limitedList == null) {
                    blockApmEventsProcessor.reportHiddenBlocks(data, products.size)
                    return null
                }
                // The button takes its text, url and colours from the block data, with EXTRA_9
                // passed as defaultFill. Its click handler receives both the whole block result
                // and the data.
                buttonState = MainPageBlockMapper.createButtonState(
                    buttonText = data.buttonText,
                    buttonUrl = data.buttonUrl,
                    buttonStateId = "${ownerId}_sales_products",
                    onButtonClick = ButtonClickHandler(
                        blockParams = blockResult,
                        salesProductsBlock = data
                    ),
                    buttonColor = data.buttonColor,
                    buttonTextColor = data.buttonTextColor,
                    defaultFill = ButtonItem.Fill.EXTRA_9,
                )
                // The cards use the PERSONALIZED_MAIN_PAGE item type with the wallet-manage button
                // turned off. Scroll keeping and the screen come from the block result.
                recyclerContainerState = mainPageCommonStatesMapper.loadItems(
                    productDelegate = blockResult.goodsDelegate,
                    showWalletManageButton = false,

                    goodsList = limitedList,
                    blockData = data,
                    customization = data.widgetElements,
                    itemStateId = "${ownerId}_sales_products",

                    scrollKeeperFactory = blockResult.scrollKeeperProvider,
                    itemScreen = blockResult.mainPageScreen,

                    itemType = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                    carouselTrackClicks = goodsClickAdapter,
                    itemAndBlockId = screenName
                )
            }
        }
        // Every non-null path ends here. The header and background are built from the block data
        // in all three cases, with only the content and footer button differing.
        return StandardBlockItem.State(
            id = "${ownerId}_sales_products_shelf",
            headerState = mainPageCommonStatesMapper.createHeaderState(
                title = data.title,
                subtitle = data.titleColor,
                description = data.subtitle,
                descriptionColor = data.subtitleColor,
            ),
            backgroundState = mainPageCommonStatesMapper.createBackgroundState(
                image = data.backgroundImage,
                color = data.background,
            ),
            contentState = recyclerContainerState,
            footerButtonState = buttonState,
        )
    }

}
