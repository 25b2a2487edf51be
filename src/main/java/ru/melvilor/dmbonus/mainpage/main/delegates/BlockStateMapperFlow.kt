/*
 * Turns each categories result for a Zoozavr block into a main-page shelf and passes it
 * downstream. emit first reports the raw result through the delegate's APM processor. It then
 * builds a StandardBlockItem.State from the delegate's mapper, screens, uuid and callbacks.
 * Success gives a horizontal row of category cards plus a footer button, loading gives eight
 * shimmer placeholders, and error gives a reload state. The downstream collector receives a
 * MainPageResult holding zero or one block item, together with the load state derived from the
 * same value.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Reports each categories result of the Zoozavr block to APM and emits the mapped shelf state downstream.
 */
class BlockStateMapperFlow(
    private val downstream: FlowCollector<MainPageResult>,
    private val delegate: ZoozavrBlockDelegate,
    private val block: BlocksData.BlockData.Zoozavr
) : FlowCollector<Result2<List<CategoryData>>> {

    /**
     * Reporting runs before any mapping, so every value reaches APM even when the block ends up
     * hidden.
     */
    override suspend fun emit(value: Result2<List<CategoryData>>) {
        delegate.blockApmEventsProcessor.reportBlock(value, block)
        val zoozavrMapper = delegate.zoozavrMapper
        // The bundle is built once and then read back below through result, ownerId, screens,
        // onLinkClick, onReloadCarousel and scrollKeeperProvider, so the positional order of these
        // arguments decides which value each of those fields returns.
        val mappingArgs = BlockResult.CarouselBlockResult(
            value,
            block,
            delegate.screens,
            delegate.uuid,
            delegate,
            delegate::reloadClick,
            delegate.mainPageCommonNavAndAnalyticsDelegate::openUrl
        )
        val onZooCategoryClick = delegate::onZooCategoryClick
        val zoozavrId = delegate.zoozavrId
        val commonMapper = zoozavrMapper
        // The cast assumes blockData returns the Zoozavr block passed in above; any other type
        // would throw ClassCastException.
        val zoozavrBlock = mappingArgs.blockData as BlocksData.BlockData.Zoozavr
        val requestState = mappingArgs.result
        // The prefix starts every id built here: with prefix "u1", the shelf is
        // "u1_zoo_categories_shelf" and a category with id "42" becomes "u1_zoo_category_42".
        val idPrefix = mappingArgs.ownerId

        // Null when the loaded data has no categories: the block is then not shown.
        val blockState: StandardBlockItem.State? = run {
            val buttonState: ButtonItem.State?
            val containerState: RecyclerContainerItem.State
            when (requestState) {
                is Result2.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val categories = (requestState.data as List<CategoryData>).firstOrNull()?.categories
                    // Only the first CategoryData's categories are shown; a null or empty first
                    // entry, or an empty list, hides the block and reports it as hidden with a
                    // count of 0.
                    if (categories.isNullOrEmpty()) {
                        delegate.blockApmEventsProcessor.reportHiddenBlocks(zoozavrBlock, 0)
                        return@run null
                    }
                    val items = ArrayList<SpecialEventsBlockItem.State>()
                    items.addAll(categories.mapIndexed { index, category ->
                        val analyticsId = category.id.ifEmpty { category.title }
                        val analyticsData = Analytics.MainPageAnalytics.create(
                            analyticsId, index, mappingArgs.screens, zoozavrBlock, null, category.alias
                        )
                        // Two categories with the same id produce the same item id.
                        val id = "${idPrefix}_zoo_category_${category.id}"
                        val title = category.title
                        val pictureUrl = category.pictureUrl
                        val background = R.drawable.background_rounded_white_16
                        val width = dpToPx(Dp(160f))
                        val height = dpToPx(Dp(184f))
                        val imageWidth = dpToPx(Dp(100f))
                        val imageHeight = dpToPx(Dp(100f))
                        // Like the analytics id, the visibility id falls back to the title when
                        // the category id is empty.
                        val viewId = category.id.ifEmpty { category.title }
                        val viewsData = ViewsAnalyticsData(
                            viewId, null, null, index, Analytics.MainPageAnalytics.toVisibilityData(analyticsData)
                        )
                        // The click passes category.id, not the card's index, to
                        // onZooCategoryClick.
                        SpecialEventsBlockItem.State(
                            id, null, title, 17, pictureUrl, imageWidth, imageHeight, height, width,
                            background, { onZooCategoryClick(category.id) }, ViewState.TrackableState(viewsData)
                        )
                    })
                    // The button's own id is the prefix plus "_favorites", e.g. "u1_favorites".
                    val buttonId = idPrefix + "_favorites"
                    val buttonColor = zoozavrBlock.buttonColor
                    val buttonText = zoozavrBlock.buttonText
                    val buttonTextColor = zoozavrBlock.buttonTextColor
                    val buttonUrl = zoozavrBlock.buttonUrl
                    // The click opens buttonUrl, or an empty string when it is null, and does
                    // nothing when onLinkClick is null.
                    buttonState = MainPageBlockMapper.createButtonState(
                        buttonText, buttonUrl, buttonId,
                        { mappingArgs.onLinkClick?.invoke(zoozavrBlock.buttonUrl.orEmpty()) },
                        buttonColor, buttonTextColor, ButtonItem.Fill.ALT, null
                    )
                    val containerId = "${idPrefix}_zoo_categories_recycler_container"
                    // The scroll keeper uses the same key as the shelf id, so it stays tied to the
                    // shelf rather than to the success or shimmer container id.
                    val scrollKeeper = mappingArgs.scrollKeeperProvider.scrollKeeperFor("${idPrefix}_zoo_categories_shelf")
                    // The success and shimmer containers share the zoozavrId view pool key, so
                    // their recycled views come from one pool.
                    containerState = RecyclerContainerItem.State(
                        id = containerId,
                        scrollKeeper = scrollKeeper,
                        animateItems = false,
                        allowSnap = false,
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = items,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = zoozavrId
                    )
                }
                is Result2.Loading -> {
                    // Eight 160 by 220 dp placeholders with ids ending in _0 through _7 stand in
                    // for the cards while loading.
                    val shimmers = List(8) { index ->
                        ShimmerItem.State(
                            "${idPrefix}_zoo_categories_shimmer_$index",
                            dpToPx(Dp(160f)),
                            dpToPx(Dp(220f)),
                            R.drawable.background_rounded_corner_surface_secondary_8
                        )
                    }
                    containerState = RecyclerContainerItem.State(
                        id = "${idPrefix}_zoo_categories_shimmers_recycler_container",
                        animateItems = false,
                        allowSnap = false,
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = shimmers,
                        dmPadding = DpRectPresets.presetRect068,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = zoozavrId
                    )
                    // The footer button appears only on success; loading and error leave it out.
                    buttonState = null
                }
                is Result2.Error -> {
                    // The error state is 184 dp tall, the same height as a category card, and its
                    // retry calls onReloadCarousel.
                    containerState = MainPageBlockMapper.createErrorState(
                        "${idPrefix}_zoo_categories", mappingArgs.onReloadCarousel, dpToPx(Dp(184f))
                    )
                    buttonState = null
                }
            }
            // The header and background are built the same way for all three result states.
            val header = commonMapper.createHeaderState(
                zoozavrBlock.title,
                zoozavrBlock.titleColor,
                zoozavrBlock.subtitle,
                zoozavrBlock.subtitleColor,
                ImageValue.Url(zoozavrBlock.titleIcon)
            )
            val background = commonMapper.createBackgroundState(zoozavrBlock.backgroundImage, zoozavrBlock.background)
            StandardBlockItem.State(
                "${idPrefix}_zoo_categories_shelf", containerState, background, headerState = header, footerButtonState = buttonState
            )
        }

        // A hidden block becomes an empty item list instead of null.
        val blockItems = blockState?.let { listOf(it) } ?: emptyList()
        // The load state comes from the original value, so a success that hides the block still
        // emits its success state.
        downstream.emit(MainPageResult(blockItems, value.toLoadState()))
    }
}
