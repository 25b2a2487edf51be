/*
 * Builds the StandardBlockItem.State for a FavoritesDiscount main-page block from its
 * ProductBlockResult, following the same path as the plain favorites mapper. An error gives a
 * reload view, loading gives a two-column grid of shimmers on a light background, and success
 * gives a goods carousel plus a footer button. Header and background are added in every case that
 * is not hidden. When filterIfEnough yields null, the hidden block is reported to ApmBlockReporter
 * and the method returns null. All ids are derived from ownerId with the
 * "_favorites_with_discount" suffix.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.mainpage.main.delegates.ButtonClickReference
import ru.melvilor.dmbonus.mainpage.main.delegates.GoodsClickReference
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult.ProductBlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.px

class FavoritesDiscountBlockMapper constructor(
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter,
) {

    suspend fun mapFavoritesWithDiscount(
        blockState: ProductBlockResult,
        goodsClickAdapter: GoodsClickReference,
        buttonClickAdapter: ButtonClickReference,
        screenId: String?
    ): StandardBlockItem.State? {
        with(blockState) {
            // Casting to FavoritesDiscount throws for any other block kind, so only
            // discount-favorites blocks may be passed in.
            val block = blockData as BlocksData.BlockData.FavoritesDiscount
            val stateId = ownerId

            // Declared unassigned, these must be set by every when branch before they are used
            // below.
            val favoriteRecyclerContainerState: RecyclerContainerItem.State
            val buttonItemState: ButtonItem.State?

            when (result) {
                is Result2.Error -> {
                    // The error placeholder is sized from the layout's block height, converted
                    // from dp to px.
                    favoriteRecyclerContainerState = MainPageBlockMapper.createErrorState(
                        stateId + "_favorites_with_discount",
                        onReloadCarousel,
                        MainPageBlockMapper.getBlockHeight(block.layout).dp.px
                    )
                    buttonItemState = null
                }
                is Result2.Loading -> {
                    // Ten 100x140 dp shimmers are shown, each with an index-suffixed id such as
                    // ownerId_favorites_with_discount_shimmer_0.
                    val shimmerStates = List(10) { index ->
                        ShimmerItem.State(
                            id = stateId + "_favorites_with_discount_shimmer_" + index,
                            width = 100.dp.px,
                            height = 140.dp.px,
                            backgroundRes = R.drawable.background_rounded_corner_surface_secondary_8
                        )
                    }
                    // Unlike the favorites block, the loading container uses Grid(2, 0) and a
                    // ColorToken light4 background. It shares the spacing decoration and padding
                    // preset with that block.
                    favoriteRecyclerContainerState = RecyclerContainerItem.State(
                        id = stateId + "_favorites_with_discount_shimmers_recycler_container",
                        layoutType = RecyclerContainerItem.LayoutType.Grid(2, 0),
                        recyclerState = shimmerStates,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        dmPadding = DpRectPresets.presetRect068,
                        backgroundColor = ColorToken.Base.light4,
                        sharedViewPoolKey = screenId
                    )
                    buttonItemState = null
                }
                is Result2.Success<*> -> {
                    // The explicit cast just exposes data after the when's type check.
                    val successResult = result as Result2.Success<*>
                    // Any payload other than GoodsList throws here.
                    val goods = (successResult.data as GoodsList)

                    // The limit argument is always null here, so no build-specific item cap
                    // applies.
                    val filteredItems = MainPageBlockMapper.filterIfEnough(goods.items, block.layout, null)
                    // When filtering returns null, the block is dropped entirely. The report
                    // carries the raw received count; for example, 1 is reported if one good came
                    // back.
                    if (filteredItems == null) {
                        blockApmEventsProcessor.reportHiddenBlocks(block, goods.items.size)
                        return null
                    }

                    // The footer button is built only on the success path. It uses the block's own
                    // colors, SPECIAL as its fallback fill, and the URL as its content
                    // description.
                    buttonItemState = MainPageBlockMapper.createButtonState(
                        buttonText = block.buttonText,
                        buttonUrl = block.buttonUrl,
                        buttonStateId = stateId + "_favorites_with_discount",
                        onButtonClick = buttonClickAdapter,
                        buttonColor = block.buttonColor,
                        buttonTextColor = block.buttonTextColor,
                        defaultFill = ButtonItem.Fill.SPECIAL,
                        contentDescription = block.buttonUrl,
                    )

                    // The carousel receives the filtered goods as a list, with the wallet-manage
                    // button disabled and screenId passed as the item-and-block id.
                    favoriteRecyclerContainerState = mainPageCommonStatesMapper.loadItems(
                        productDelegate = goodsDelegate,
                        showWalletManageButton = false,
                        goodsList = filteredItems.toList(),
                        blockData = block,
                        customization = block.widgetElements,
                        itemStateId = stateId + "_favorites_with_discount",
                        itemScreen = mainPageScreen,
                        itemType = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                        scrollKeeperFactory = scrollKeeperProvider,
                        carouselTrackClicks = goodsClickAdapter,
                        itemAndBlockId = screenId
                    )
                }
            }

            // Built for error and loading too, so the header always accompanies the content state.
            val headerState = mainPageCommonStatesMapper.createHeaderState(block.title, block.titleColor, block.subtitle, block.subtitleColor, ImageValue.Url(block.titleIcon))

            val backgroundState = mainPageCommonStatesMapper.createBackgroundState(block.backgroundImage, block.background)

            // With ownerId "7" the shelf id is "7_favorites_with_discount_shelf". The footer
            // button is non-null only after a successful load.
            return StandardBlockItem.State(
                id = stateId + "_favorites_with_discount_shelf",
                contentState = favoriteRecyclerContainerState,
                backgroundState = backgroundState,
                headerState = headerState,
                footerButtonState = buttonItemState
            )
        }
    }
}
