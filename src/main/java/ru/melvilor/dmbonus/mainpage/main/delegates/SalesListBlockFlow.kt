/*
 * Turns each loading result for a sales-list block into main page UI state and passes it to an
 * upstream collector. Each emitted value is reported to the APM processor, bundled with presenter
 * data into a carousel argument object, and mapped by its Success, Error or Loading case into a
 * list container plus an optional footer button. That container is wrapped in a standard block
 * with a header and background built from the block config. Every incoming value produces exactly
 * one MainPageResult, carrying zero or one block items and a load state. The presenter's fields
 * and mappers are read again on every emit.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.mapper.DiscountClickFunction
import ru.melvilor.dmbonus.mainpage.mapper.DiscountTapFunction
import ru.melvilor.dmbonus.mainpage.mapper.PromoBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.SalesListButtonClickListener
import ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItem
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Acts as the collector of a flow of T whose values must be Result2 objects. The salesList
 * argument is the block config used for reporting and for building the carousel arguments.
 */
class SalesListBlockFlow<T>(
    private val upstream: FlowCollector<MainPageResult>,
    private val presenter: SalesListBlockDelegate,
    private val salesList : BlocksData.BlockData.SalesList
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be a Result2, or this cast throws ClassCastException. The
        // SalesList type argument is not checked at runtime.
        val result = value as Result2<BlocksData.BlockData.SalesList>

        // Reporting runs before any mapping, so it covers loading and error results as well as
        // successes.
        presenter.apmEventsProcessor.reportBlock(result, salesList)

        val mapper = presenter.salesListShelfMapper
        // Bundles the result, block config and presenter callbacks so the mapping below can read
        // them from one object.
        val args = BlockResult.CarouselBlockResult(
            result,
            salesList,
            presenter.screens,
            presenter.uuid,
            presenter,
            presenter::reloadClick,
            presenter.mainPageCommonNavAndAnalyticsDelegate::openUrl,
        )
        val onDiscountItemClick: (String) -> Unit = presenter::onDiscountItemClick
        // A null sourceId becomes an empty string. It is then used as the sharedViewPoolKey of
        // both the success container and the loading container.
        val tag = presenter.sourceId.orEmpty()
        val blockMapper = mapper.mainPageCommonStatesMapper
        // Assumes args.blockData holds a SalesList; any other block type throws ClassCastException
        // here.
        val blockData = args.blockData as BlocksData.BlockData.SalesList
        val scrollKeeperProvider = args.scrollKeeperProvider
        val blockId = args.ownerId

        // return@run null leaves only this lambda. The load state is still computed and a
        // MainPageResult with an empty item list is still emitted.
        val blockItem: StandardBlockItem.State? = run {
            // Each when branch must assign both values, because the header and block below are
            // built after the when.
            val button: ButtonItem.State?
            val container: RecyclerContainerItem.State
            when (val state = args.result) {
                is Result2.Success -> {
                    val sales = state.data as? BlocksData.BlockData.SalesList
                    // A success with no data, or with either discount list empty, produces no
                    // block. For example, 3 percent entries and 0 currency entries give null.
                    if (sales == null || sales.percent.isEmpty() || sales.currency.isEmpty()) return@run null
                    val currencyItems = ArrayList<DiscountItem.State>()
                    val percentItems = ArrayList<DiscountItem.State>()
                    // Each percent entry becomes an item with id "percent_discount_" plus its raw
                    // text. A null text yields "percent_discount_null", and two entries with the
                    // same text get the same id. The tracking position is the 0-based index within
                    // the percent list only.
                    percentItems.addAll(
                        sales.percent.mapIndexed { index, info ->
                            val text = info.text.orEmpty()
                            val url = info.url
                            val analytics = Analytics.MainPageAnalytics.create(text, index, args.screens, blockData, url = url)
                            DiscountItem.State(
                                "percent_discount_${info.text}",
                                info.text.orEmpty(),
                                DiscountItem.DiscountType.PERCENT,
                                DiscountClickFunction(mapper, info, onDiscountItemClick),
                                ViewState.TrackableState(
                                    ViewsAnalyticsData(
                                        info.text.orEmpty(),
                                        position = index,
                                        mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analytics),
                                    )
                                )
                            )
                        }
                    )
                    // Currency entries follow the same pattern with the "currency_discount_"
                    // prefix and their own 0-based positions. They use DiscountTapFunction, while
                    // percent entries use DiscountClickFunction.
                    currencyItems.addAll(
                        sales.currency.mapIndexed { index, info ->
                            val text = info.text.orEmpty()
                            val url = info.url
                            val analytics = Analytics.MainPageAnalytics.create(text, index, args.screens, blockData, url = url)
                            DiscountItem.State(
                                "currency_discount_${info.text}",
                                info.text.orEmpty(),
                                DiscountItem.DiscountType.CURRENCY,
                                DiscountTapFunction(mapper, info, onDiscountItemClick),
                                ViewState.TrackableState(
                                    ViewsAnalyticsData(
                                        info.text.orEmpty(),
                                        position = index,
                                        mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analytics),
                                    )
                                )
                            )
                        }
                    )
                    // The block is dropped when the two discount columns cannot be combined
                    val items = try {
                        // The currency list is passed first and the percent list second. The same
                        // call order is used for the loading shimmers.
                        PromoBlockMapper.interleave(currencyItems, percentItems)
                    } catch (e: Exception) {
                        return@run null
                    }
                    // The footer button takes its text, URL and colours from the block config, and
                    // its id is blockId plus "_discounts". Its click listener receives the whole
                    // argument bundle and block config.
                    button = MainPageBlockMapper.createButtonState(
                        blockData.buttonText,
                        blockData.buttonUrl,
                        "${blockId}_discounts",
                        SalesListButtonClickListener(args, blockData),
                        blockData.buttonColor,
                        blockData.buttonTextColor,
                        ButtonItem.Fill.FOCUS,
                        null,
                    )
                    // The combined items are laid out in a two-column staggered grid. Scroll
                    // position is kept under blockId plus "_discounts_shelf", so it is tied to
                    // this block.
                    container = RecyclerContainerItem.State(
                        id = "${blockId}_discounts_recycler_container",
                        scrollKeeper = scrollKeeperProvider.scrollKeeperFor(blockId + "_discounts_shelf"),
                        animateItems = false,
                        layoutType = RecyclerContainerItem.LayoutType.Staggered(2),
                        recyclerState = items,
                        recyclerItemDecorations = listOf(mapper.discountsDecoration),
                        sharedViewPoolKey = tag,
                    )
                }
                is Result2.Error -> {
                    // An error replaces the list with an error state 160 dp tall, converted to
                    // pixels. It offers args.onReloadCarousel as its reload action and shows no
                    // footer button.
                    container = MainPageBlockMapper.createErrorState(
                        "${blockId}_discounts",
                        args.onReloadCarousel,
                        DimensionUtils.toPx(Dp(160f)),
                    )
                    button = null
                }
                is Result2.Loading -> {
                    // While loading, 6 currency and 4 percent shimmer placeholders stand in for
                    // the items. Each takes the width and height of its DiscountType, and ids
                    // carry the index, for example "<blockId>_currency_discount_shimmer_5".
                    val currencyShimmers = ArrayList<ShimmerItem.State>()
                    val percentShimmers = ArrayList<ShimmerItem.State>()
                    currencyShimmers.addAll(
                        List(6) { index ->
                            val type = DiscountItem.DiscountType.CURRENCY
                            ShimmerItem.State(
                                "${blockId}_currency_discount_shimmer_$index",
                                type.width.value,
                                type.height.value,
                                R.drawable.background_rounded_corner_surface_secondary_8,
                            )
                        }
                    )
                    percentShimmers.addAll(
                        List(4) { index ->
                            val type = DiscountItem.DiscountType.PERCENT
                            ShimmerItem.State(
                                "${blockId}_percent_discount_shimmer_$index",
                                type.width.value,
                                type.height.value,
                                R.drawable.background_rounded_corner_surface_secondary_8,
                            )
                        }
                    )
                    // Unlike the success path, this interleave is not wrapped in a try.
                    val items = PromoBlockMapper.interleave(currencyShimmers, percentShimmers)
                    // Uses the same two-column staggered layout and decoration as the success
                    // list, plus a preset padding. The scroll keeper key ends in
                    // "_discount_shelf".
                    container = RecyclerContainerItem.State(
                        id = "${blockId}_discounts_shimmers_recycler_container",
                        scrollKeeper = scrollKeeperProvider.scrollKeeperFor(blockId + "_discount_shelf"),
                        animateItems = false,
                        layoutType = RecyclerContainerItem.LayoutType.Staggered(2),
                        recyclerState = items,
                        dmPadding = DpRectPresets.presetRect068,
                        recyclerItemDecorations = listOf(mapper.discountsDecoration),
                        sharedViewPoolKey = tag,
                    )
                    button = null
                }
            }
            // The header and background come from the block config, so they are shown in all three
            // states, including error and loading.
            val header = blockMapper.createHeaderState(
                blockData.title,
                blockData.titleColor,
                blockData.subtitle,
                blockData.subtitleColor,
            )
            val background = blockMapper.createBackgroundState(color = blockData.background)
            // The block id is blockId plus "_discounts_shelf", the same in every state.
            StandardBlockItem.State(
                "${blockId}_discounts_shelf",
                container,
                background,
                headerState = header,
                footerButtonState = button,
            )
        }
        // A dropped block becomes an empty list; otherwise the list holds exactly one item.
        val blockItems = blockItem?.let(::listOf).orEmpty()

        // The load state is taken from the raw result, even when the block itself was dropped.
        val loadState = result.toLoadState()

        // Called exactly once per incoming value, after all mapping has finished.
        upstream.emit(MainPageResult(blockItems, loadState))
    }

}
