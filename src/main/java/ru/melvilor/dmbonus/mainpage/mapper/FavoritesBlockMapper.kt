/*
 * Turns the loaded state of a Favorites main-page block into a StandardBlockItem.State made of a
 * header, a background, a horizontal content container and an optional footer button. The content
 * depends on the block's Result2: an error gives a reload error view, loading gives shimmer
 * placeholders, and success gives a goods carousel built by MainPageBlockMapper.loadItems. Header
 * and background are built after the branch, so they appear in all three cases. If the filtered
 * goods come back null, the hidden block is reported to ApmBlockReporter and null is returned
 * instead of a state. Every child id is ownerId plus a fixed suffix.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult.ProductBlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class FavoritesBlockMapper constructor(
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val buildConfigProvider: BuildConfigProvider,
    private val blockApmEventsProcessor: ApmBlockReporter,
) {

    suspend fun mapFavorites(
        blockState: ProductBlockResult,
        goodsClickAdapter: (Goods) -> Unit,
        buttonClickAdapter: (ButtonItem.State) -> Unit,
        screenId: String?
    ): StandardBlockItem.State? {
        with(blockState) {
            // The unchecked cast throws if a block of another kind reaches this mapper, so callers
            // must route only Favorites blocks here.
            val block = blockData as BlocksData.BlockData.Favorites
            val stateId = ownerId

            // Both values are assigned once inside the when. Kotlin's definite-assignment check
            // forces every branch, including any new one, to set both before the shared code below
            // reads them.
            val favoriteRecyclerContainerState: RecyclerContainerItem.State
            val buttonItemState: ButtonItem.State?

            when (result) {
                is Result2.Error -> {
                    // The error view's height is taken from the block's layout in dp and converted
                    // to px.
                    favoriteRecyclerContainerState = MainPageBlockMapper.createErrorState(
                        stateId + "_favorites",
                        onReloadCarousel,
                        MainPageBlockMapper.getBlockHeight(block.layout).dp.px
                    )
                    buttonItemState = null
                }

                is Result2.Loading -> {
                    // Ten fixed-size 100x165 dp placeholders fill the linear row while the goods
                    // load. Their ids run from ownerId_favorite_shimmer_0 to
                    // ownerId_favorite_shimmer_9.
                    val shimmerStates = List(10) { index ->
                        ShimmerItem.State(
                            id = stateId + "_favorite_shimmer_" + index,
                            width = 100.dp.px,
                            height = 165.dp.px,
                            backgroundRes = R.drawable.uikit_background_white_rounded_8
                        )
                    }
                    favoriteRecyclerContainerState = RecyclerContainerItem.State(
                        id = stateId + "_favorites_shimmers_recycler_container",
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = shimmerStates,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        dmPadding = DpRectPresets.presetRect068,
                        sharedViewPoolKey = screenId
                    )
                    buttonItemState = null
                }

                is Result2.Success<*> -> {
                    // The when has already checked the type. This cast only exposes data as
                    // Result2.Success.
                    val successfulResult = result as Result2.Success<*>
                    // The limit handed to filterIfEnough is 3 when BuildConfigChecks.isZooBuild
                    // reports true, and null otherwise.
                    val itemsCount: Int? = if (BuildConfigChecks.isZooBuild(buildConfigProvider)) 3 else null
                    // A payload that is not a GoodsList throws here.
                    val goods = (successfulResult.data as GoodsList)
                    val filteredItems = MainPageBlockMapper.filterIfEnough(goods.items, block.layout, itemsCount)
                    // A null result hides the whole block. For example, if two goods arrived and
                    // the filter rejects them, reportHiddenBlocks(block, 2) is called and no
                    // header, background or button is built.
                    if (filteredItems == null) {
                        blockApmEventsProcessor.reportHiddenBlocks(block, goods.items.size)
                        return null
                    }

                    // The button id reuses the carousel's "_favorites" suffix. The button URL also
                    // serves as its content description.
                    buttonItemState = MainPageBlockMapper.createButtonState(
                        buttonText = block.buttonText,
                        buttonUrl = block.buttonUrl,
                        buttonStateId = stateId + "_favorites",
                        onButtonClick = buttonClickAdapter,
                        buttonColor = block.buttonColor,
                        buttonTextColor = block.buttonTextColor,
                        defaultFill = ButtonItem.Fill.SPECIAL,
                        contentDescription = block.buttonUrl,
                    )

                    // Only the filtered goods reach the carousel, and the wallet-manage button is
                    // turned off. Goods taps go to goodsClickAdapter, while screenId is used as
                    // the item-and-block id.
                    favoriteRecyclerContainerState = mainPageCommonStatesMapper.loadItems(
                        productDelegate = goodsDelegate,
                        showWalletManageButton = false,
                        goodsList = filteredItems.toList(),
                        blockData = block,
                        customization = block.widgetElements,
                        itemStateId = stateId + "_favorites",
                        itemScreen = mainPageScreen,
                        itemType = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                        scrollKeeperFactory = scrollKeeperProvider,
                        carouselTrackClicks = goodsClickAdapter,
                        itemAndBlockId = screenId
                    )
                }
            }

            // This runs for error and loading as well, so the title, subtitle and icon stay
            // visible while content is missing.
            val headerState = mainPageCommonStatesMapper.createHeaderState(block.title, block.titleColor, block.subtitle, block.subtitleColor, ImageValue.Url(block.titleIcon))

            val backgroundState = mainPageCommonStatesMapper.createBackgroundState(block.backgroundImage, block.background)

            // With ownerId "42" this id is "42_favorites_shelf". The footer button is present only
            // on success.
            return StandardBlockItem.State(
                id = stateId + "_favorites_shelf",
                contentState = favoriteRecyclerContainerState,
                backgroundState = backgroundState,
                headerState = headerState,
                footerButtonState = buttonItemState,
            )
        }
    }
}
