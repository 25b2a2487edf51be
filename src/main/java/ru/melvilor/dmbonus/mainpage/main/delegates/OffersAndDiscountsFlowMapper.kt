/*
 * Wraps a downstream collector and turns each Result2 of the offers-and-discounts block into a
 * MainPageResult. Each value is first reported to the delegate's ApmBlockReporter and then mapped
 * by its state. Success gives one block holding a horizontal row of tags, or nothing if the block
 * has no buttons. Loading gives five shimmer placeholders, and Error gives an error item whose
 * retry calls the delegate's reloadClick. The delegate supplies the reporter, owner id, URL
 * handler and section id.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper as CommonBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockBackgroundState
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

/**
 * Turns each Result2 of the offers-and-discounts block into a MainPageResult and forwards it
 * to source.
 */
class OffersAndDiscountsFlowMapper<T>(
    private val source: FlowCollector<MainPageResult>,
    private val delegate: OffersAndDiscountsDelegate,
    private val offersAndDiscounts: BlocksData.BlockData.OffersAndDiscounts,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be a Result2, or this cast throws.
        val result = value as Result2<*>

        // This report runs for every value, including Loading and Error, before any mapping.
        delegate.blockApmEventsProcessor.reportBlock(result, offersAndDiscounts)

        val mapper = delegate.offersAndDiscountsCarouselMapper
        val mappingArgs = BlockResult.BaseBlockResult(result, offersAndDiscounts)
        // A bound reference, so the retry action always reloads this particular delegate instance.
        val reloadClick = delegate::reloadClick
        val ownerId = delegate.uuid
        val onItemClick = delegate.mainPageCommonNavAndAnalyticsDelegate::openUrl
        val screenId = delegate.sectionId

        val items = when (result) {
            is Result2.Success<*> -> {
                val buttons = offersAndDiscounts.buttons
                // A successful block with no buttons is reported as hidden with 0 and maps to
                // null. At the emit step, null becomes an empty item list.
                if (buttons.isEmpty()) {
                    delegate.blockApmEventsProcessor.reportHiddenBlocks(offersAndDiscounts, 0)
                    null
                } else {
                    // Tag ids combine the owner id and the button index; for example, owner "abc"
                    // and index 2 give "abc_offers_and_discounts_item_2". They are unique within
                    // the block as long as the owner id is unique.
                    val tags = buttons.mapIndexed { index, button ->
                        // A button with its own background gets the special fill recoloured
                        val fill = button.background?.let { background ->
                            TagItem.Fill.SPECIAL.copy(
                                TagItem.Fill.SPECIAL.default.copy(
                                    ColorValue.Color(ColorParser.parseColorOrDefault(-1, background))
                                )
                            )
                        } ?: TagItem.Fill.SPECIAL
                        // A null text shows as an empty string and a null icon as an empty URL.
                        // Clicking a button whose url is null does nothing.
                        TagItem.State(
                            id = "${ownerId}_offers_and_discounts_item_$index",
                            textValue = TextValueState(button.text ?: ""),
                            leadingIcon = ImageValue.Url(button.icon?.thumbnail ?: ""),
                            isSelected = false,
                            fill = fill,
                            size = TagItem.Size.Small,
                            onClick = { button.url?.let(onItemClick) }
                        )
                    }
                    // The container and the block item both use the fixed id "zoo_suggest". The
                    // tag spacing is 8 dp converted to pixels, and the shared view pool is keyed
                    // by the delegate's sectionId.
                    val recyclerState = RecyclerContainerItem.State(
                        id = "zoo_suggest",
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = tags,
                        recyclerItemDecorations = listOf(
                            AdaptiveSpacingItemDecoration(DimensionUtils.toPx(8.dp), false)
                        ),
                        sharedViewPoolKey = screenId
                    )
                    val background = StandardBlockBackgroundState(
                        color = ColorValue.Res(R.color.colorMainPageBackground)
                    )
                    listOf(
                        StandardBlockItem.State(
                            "zoo_suggest",
                            recyclerState,
                            background,
                            StandardBlockPaddingsState.OffersAndDiscounts
                        )
                    )
                }
            }
            is Result2.Loading -> {
                // Five shimmers, each 178 by 52 dp converted to pixels, with ids ending in
                // _shimmer_0 through _shimmer_4.
                val shimmers = List(5) { index ->
                    ShimmerItem.State(
                        "${ownerId}_offers_and_discounts_shimmer_$index",
                        DimensionUtils.toPx(178.dp),
                        DimensionUtils.toPx(52.dp),
                        ru.melvilor.dmbonus.uikit.R.drawable.uikit_background_white_rounded_8
                    )
                }
                listOf(
                    RecyclerContainerItem.State(
                        id = "${ownerId}_offers_and_discounts_shimmers_recycler_container",
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = shimmers,
                        dmPadding = DpRectPresets.presetRect068,
                        recyclerItemDecorations = listOf(
                            AdaptiveSpacingItemDecoration(CommonBlockMapper.SPACING_DP)
                        ),
                        sharedViewPoolKey = screenId
                    )
                )
            }
            is Result2.Error -> listOf(
                CommonBlockMapper.createErrorState(
                    "${ownerId}_offers_and_discounts",
                    reloadClick,
                    DimensionUtils.toPx(56.dp)
                )
            )
        }

        // Each input value produces exactly one MainPageResult. Its status comes from the original
        // result, so a hidden Success still reports a success status with no items.
        source.emit(
            MainPageResult(
                items = items ?: emptyList(),
                status = result.toLoadState()
            )
        )
    }
}
