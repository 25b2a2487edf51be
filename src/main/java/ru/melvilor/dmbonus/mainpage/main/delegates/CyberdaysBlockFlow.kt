/*
 * Turns each load result of a cyberdays list block into one main-page result. Every value that
 * reaches emit is treated as a Result2 and reported to the APM events processor. It is then
 * bundled with the delegate's screens, UUID, reload callback and URL opener into carousel
 * arguments. The mapper picks content by result type: success gives a horizontal row of event
 * cards with a footer button, loading gives ten shimmer placeholders, and error gives a reload
 * state. Header and background always come from the block data passed to the constructor.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Values collected here must be Result2 instances, because emit casts each one.
 */
class CyberdaysBlockFlow<T>(
    private val upstream: FlowCollector<MainPageResult>,
    private val delegate: CyberdaysListBlockDelegate,
    private val cyberdaysList: BlocksData.BlockData.CyberdaysList,
) : FlowCollector<T> {

    /**
     * Exactly one MainPageResult goes upstream per value. When mapping yields null, the item list
     * is empty but the load state still propagates.
     */
    override suspend fun emit(value: T) {
        val result = value as Result2<*>
        // Reporting happens before mapping, so it runs even when the block later turns out hidden.
        delegate.apmEventsProcessor.reportBlock(result, cyberdaysList)

        val mappingArgs = BlockResult.CarouselBlockResult(
            result,
            cyberdaysList,
            delegate.screens,
            delegate.uuid,
            delegate,
            delegate::reloadClick,
            delegate.mainPageCommonNavAndAnalyticsDelegate::openUrl
        )
        // A null sourceId becomes an empty string, which is then used as the shared view pool key.
        val blockState = mapCyberdaysList(mappingArgs, delegate::onEventClicked, delegate.sourceId.orEmpty())

        upstream.emit(
            MainPageResult(
                blockState?.let { listOf(it) } ?: emptyList(),
                result.toLoadState()
            )
        )
    }

    /**
     * Returns null only on success, when the payload has no categories or the list is empty.
     */
    private fun mapCyberdaysList(
        args: BlockResult.CarouselBlockResult,
        onEventClick: (String) -> Unit,
        ownerId: String,
    ): StandardBlockItem.State? {
        val mapper = delegate.specialEventsMapper
        val commonMapper = mapper.mainPageCommonStatesMapper
        // blockData is the constructor's block, not the success payload, so titles, colours and
        // button data stay fixed across loading, error and success.
        val blockData = args.blockData as BlocksData.BlockData.CyberdaysList
        val uuid = args.ownerId
        val content: RecyclerContainerItem.State
        val button: ButtonItem.State?

        when (val result = args.result) {
            is Result2.Success<*> -> {
                // A payload of another type or with a null cyber section hides the block without
                // the hidden-block report made for an empty list.
                val categories = (result.data as? BlocksData.BlockData.CyberdaysList)?.cyber?.categories
                    ?: return null
                if (categories.isEmpty()) {
                    // Nothing to show: the block is reported as empty and hidden
                    mapper.blockApmEventsProcessor.reportHiddenBlocks(blockData, 0)
                    return null
                }
                // Card ids join the UUID and category id; uuid "abc" with id "5" gives
                // "abc_cyber_event_5". An empty id falls back to the title, or to "" when the
                // title is null, for analytics.
                val items = categories.mapIndexed { index, category ->
                    val analyticsId = category.id.ifEmpty { category.title.orEmpty() }
                    val analyticsItem = Analytics.MainPageAnalytics.create(
                        analyticsId,
                        index,
                        args.screens,
                        blockData,
                        null,
                        category.url
                    )
                    // Each card is 160×220 dp with a 128 dp square image, and the image is the
                    // first picture's thumbnail if there is one.
                    SpecialEventsBlockItem.State(
                        id = "${uuid}_cyber_event_${category.id}",
                        percentDiscount = category.discount,
                        title = category.title,
                        imageUrl = category.pictures?.firstOrNull()?.thumbnail,
                        imageWidth = dpToPx(128.dp),
                        imageHeight = dpToPx(128.dp),
                        height = dpToPx(220.dp),
                        width = dpToPx(160.dp),
                        background = R.drawable.background_rounded_white_16,
                        onClick = { onEventClick(category.url.orEmpty()) },
                        trackableState = ViewState.TrackableState(
                            ViewsAnalyticsData(
                                analyticsId,
                                position = index,
                                mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticsItem)
                            )
                        )
                    )
                }
                // The button click forwards the block's buttonUrl, or "" when null, to
                // onLinkClick. Nothing happens if that callback is null.
                button = MainPageBlockMapper.createButtonState(
                    blockData.buttonText,
                    blockData.buttonUrl,
                    uuid + "_cyber_events",
                    { args.onLinkClick?.invoke(blockData.buttonUrl.orEmpty()) },
                    blockData.buttonColor,
                    blockData.buttonTextColor,
                    ButtonItem.Fill.NOTE,
                    null
                )
                // The scroll keeper key equals the block id at the return, so the row's scroll
                // position is kept under the same key as the block.
                content = RecyclerContainerItem.State(
                    "${uuid}_cyber_events_recycler_container",
                    args.scrollKeeperProvider.scrollKeeperFor(uuid + "_cyber_events_shelf"),
                    false,
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = items,
                    recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                    sharedViewPoolKey = ownerId,
                )
            }
            is Result2.Loading -> {
                // Placeholders match the 160×220 dp card size, so the row keeps its height while
                // loading.
                val shimmers = List(10) { index ->
                    ShimmerItem.State(
                        "${uuid}_cyber_events_shimmer_$index",
                        dpToPx(160.dp),
                        dpToPx(220.dp),
                        R.drawable.background_rounded_corner_surface_secondary_8
                    )
                }
                button = null
                // This id differs from the success container's id, so the two are distinct items
                // when the state switches.
                content = RecyclerContainerItem.State(
                    "${uuid}_cyber_events_shimmers_recycler_container",
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = shimmers,
                    backgroundColor = ColorToken.Base.light4,
                    dmPadding = DpRectPresets.presetRect068,
                    recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                    sharedViewPoolKey = ownerId,
                )
            }
            is Result2.Error -> {
                button = null
                // The error state is 220 dp tall, the same as the cards, and retries through the
                // delegate's reloadClick.
                content = MainPageBlockMapper.createErrorState(
                    "${uuid}_cyber_events",
                    args.onReloadCarousel,
                    dpToPx(220.dp)
                )
            }
        }

        // Header and background are built after the branch, so all three result types share them.
        val header = commonMapper.createHeaderState(
            blockData.title,
            blockData.titleColor,
            blockData.subtitle,
            blockData.subtitleColor
        )
        val background = commonMapper.createBackgroundState(color = blockData.background)
        return StandardBlockItem.State(
            "${uuid}_cyber_events_shelf",
            content,
            background,
            headerState = header,
            footerButtonState = button
        )
    }

}
