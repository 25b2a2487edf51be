/*
 * Builds the main-page shelf state for the sale-at-favorite-store block from a block result. The
 * content depends on the result: products plus a footer button on success, a ten-item shimmer grid
 * while loading, or an error state with reload. The content is then wrapped with background and
 * header states into a StandardBlockItem state. The title names the favorite store when the loaded
 * data carries one. If there are too few products, the block is reported as hidden and null is
 * returned.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SaleAtFavoriteStoreMapper(
    private val resManager: ResourceProvider,
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter,
) {

    suspend fun createBlockItem(
        blockResult: BlockResult.ProductBlockResult,
        goodsReceiver: (Goods) -> Unit,
        storeTitleRes: Int,
        testTag: String?
    ): StandardBlockItem.State? {
        // Unchecked cast: callers must pass a result whose block data is a SaleAtFavoriteStore
        // block, otherwise this throws.
        val blockData = blockResult.blockData as BlocksData.BlockData.SaleAtFavoriteStore

        val result = blockResult.result
        val blockId = blockResult.ownerId

        // Safe cast, so missing data or data of another type gives a null name, and the block's
        // own title is used.
        val storeName = (result.getDataOrNull() as? SaleFavoriteStore)?.meta?.store?.name

        // Example: with store name "Central", the resource string's placeholder receives
        // "\nCentral", so the name appears on its own line. A null or empty name falls back to
        // blockData.title.
        val title =
            if (!storeName.isNullOrEmpty()) resManager.getString(storeTitleRes).format("\n$storeName")
            else blockData.title

        // Assigned only in the success branch, so loading and error shelves have no footer button.
        var buttonItem: ButtonItem.State? = null
        val contentState = when (result) {
            is Result2.Success<*> -> {
                // Hard cast, unlike the safe cast above: a success here must carry
                // SaleFavoriteStore data.
                val store = result.data as SaleFavoriteStore
                // Not enough products: the block is hidden
                val products = MainPageBlockMapper.filterIfEnough(store.products, blockData.layout, null) ?: run {
                    // The product count is reported before the early return. That return leaves
                    // createBlockItem entirely, so no shelf is built.
                    blockApmEventsProcessor.reportHiddenBlocks(blockData, store.products.size)
                    return null
                }

                // Uses the same id prefix as the product items and the shelf, all derived from the
                // block's owner id.
                buttonItem = MainPageBlockMapper.createButtonState(
                    buttonText = blockData.buttonText,
                    buttonUrl = blockData.buttonUrl,
                    buttonStateId = "${blockId}_products_on_sale_at_favorite_store",
                    onButtonClick = ButtonClickAction(blockResult, blockData),
                    buttonColor = blockData.buttonColor,
                    buttonTextColor = blockData.buttonTextColor,
                    defaultFill = ButtonItem.Fill.SPECIAL
                )

                // The mapped product list becomes the content state. The wallet-manage button is
                // turned off for this block.
                mainPageCommonStatesMapper.loadItems(
                    productDelegate = blockResult.goodsDelegate,
                    showWalletManageButton = false,
                    goodsList = products,
                    blockData = blockData,
                    customization = blockData.widgetElements,
                    itemStateId = "${blockId}_products_on_sale_at_favorite_store",
                    itemScreen = blockResult.mainPageScreen,
                    itemType = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                    scrollKeeperFactory = blockResult.scrollKeeperProvider,
                    carouselTrackClicks = goodsReceiver,
                    itemAndBlockId = testTag,
                )
            }
            is Result2.Loading -> {
                // Placeholder grid with two horizontal spans. Indices 0 to 9 give each of the ten
                // shimmers a distinct id under the same block prefix.
                RecyclerContainerItem.State(
                    id = "${blockId}_products_on_sale_at_favorite_store_shimmers_recycler_container",
                    layoutType = RecyclerContainerItem.LayoutType.Grid(spansCount = 2, orientation = LinearLayout.HORIZONTAL),
                    dmPadding = DpRectPresets.presetRect068,
                    recyclerState = (0 until 10).map {
                        ShimmerItem.State(
                            id = "${blockId}_products_on_sale_at_favorite_store_shimmer_$it",
                            width = DimensionUtils.dpToPx(100.dp),
                            height = DimensionUtils.dpToPx(140.dp),
                            backgroundRes = R.drawable.background_rounded_corner_surface_secondary_8
                        )
                    },
                    backgroundColor = ColorToken.Base.light4,
                    recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                    sharedViewPoolKey = testTag
                )
            }
            is Result2.Error -> MainPageBlockMapper.createErrorState(
                "${blockId}_products_on_sale_at_favorite_store",
                blockResult.onReloadCarousel,
                DimensionUtils.dpToPx(MainPageBlockMapper.getBlockHeight(blockData.layout).dp)
            )
        }

        // The "_shelf" suffix keeps the outer state's id distinct from the inner content and
        // button ids that share the block prefix.
        return StandardBlockItem.State(
            id = "${blockId}_products_on_sale_at_favorite_store_shelf",
            contentState = contentState,
            backgroundState = mainPageCommonStatesMapper.createBackgroundState(
                image = blockData.backgroundImage,
                color = blockData.background
            ),
            headerState = mainPageCommonStatesMapper.createHeaderState(
                title = title,
                subtitle = blockData.titleColor,
                description = blockData.subtitle,
                descriptionColor = blockData.subtitleColor
            ),
            footerButtonState = buttonItem
        )
    }
}
