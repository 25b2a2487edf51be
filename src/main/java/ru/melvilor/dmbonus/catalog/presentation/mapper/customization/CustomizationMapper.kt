/*
 * Turns page-constructor blocks and a deep-discount promotion into recycler items for a goods
 * list. mapBlock hands each block to the shared block mapper and supplies two things: RetailRocket
 * shelves built by shelfItems from recommendations loaded earlier, and a wrapped action callback.
 * blocksData.textBlockExpandedState is shared state, written when a text block is toggled and read
 * on the next mapping. mapDeepDiscount builds its own container, and its content depends on the
 * collapsed flag that the caller owns. After onShowMore the caller must map again to show the
 * terms.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.customization

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorBlockMapper
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBannersData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBlocksData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorProductsData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorRecommendationsData
import ru.melvilor.dmbonus.pageconstructor.common.model.RecommendationsData
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds the navigator, resources and block mapper as public properties, and maps a goods list's
 * customization blocks through the block mapper.
 */
class CustomizationMapper(
    val navCatalog: CatalogNavigator,
    val resManager: ResourceProvider,
    val blocksMapper: PageConstructorBlockMapper
) {

    /**
     * One block's items (blocksMapper.mapBlock at position order). RetailRocket blocks show the
     * shelf already loaded for their placement and category URL; a text block's show-more keeps its
     * state in blocksData, and it and a finished timer ask for the screen to be updated.
     */
    suspend fun mapBlock(
        block: PageConstructorBlock,
        order: Int,
        blocksData: PageConstructorBlocksData,
        bannersData: PageConstructorBannersData,
        recommendationsData: RecommendationsData,
        productsData: PageConstructorProductsData,
        onAction: (PageConstructorActionPayload) -> Unit,
    ): List<RecyclerItem> = blocksMapper.mapBlock(
        index = order,
        block = block,
        blocksData = blocksData,
        data = bannersData,
        // The shelves were loaded as recommendations, so the shelf-state map stays empty here.
        state = PageConstructorRecommendationsData(
            scrollKeeper = productsData.scrollKeeper,
            shelfStateMap = emptyMap(),
            onStateBuilder = { rocket, _ -> shelfItems(rocket, recommendationsData) },
        ),
        callbacks = productsData,
        onAction = { payload ->
            when (payload) {
                is PageConstructorActionPayload.Text -> {
                    // The new state is stored before the refresh event is sent, so the mapping
                    // that follows the event already sees the toggled state.
                    blocksData.textBlockExpandedState[payload.key] = payload.isExpand
                    onAction(PageConstructorActionPayload.PageConstructorEvent)
                }
                // A null payload becomes the same refresh event, so the outer onAction never
                // receives null.
                null -> onAction(PageConstructorActionPayload.PageConstructorEvent)
                else -> onAction(payload)
            }
        },
    ).filterIsInstance<RecyclerItem>()

    /**
     * Builds a shelf's items from the recommendations already loaded into data; nothing is fetched
     * here.
     */
    private fun shelfItems(rocket: PageConstructorBlock.RetailRocket, data: RecommendationsData): List<RecyclerItem> {
        // The lookup key is the pair of placement and category URL. A block with no loaded entry
        // for its pair produces an empty list instead of an error.
        val model = data.recommendedGoodsList[RecommendationsData.Key(rocket.placement, rocket.categoryUrl)]
            ?: return emptyList()
        // The analytics source is the event type whose itemListId equals the placement. For
        // example, a placement that matches no entry falls back to ListingRecommendations.
        val source = Analytics.AnalyticsEventType.entries.find { it.itemListId == rocket.placement }
            ?: Analytics.AnalyticsEventType.ListingRecommendations
        // The goods-list view model appends the shelf items into a fresh mutable list, and that
        // list is returned.
        return mutableListOf<RecyclerItem>().also {
            data.goodsListViewModel.addRecommendations(it, emptyList(), model, 0, source)
        }
    }

    /**
     * The deep-discount header of a goods list: its countdown banner, then the terms, which stay
     * behind a show-more button while collapsed. Null once the end time has passed or cannot be
     * read.
     */
    fun mapDeepDiscount(
        block: PageConstructorBlock.DeepDiscounts,
        onShowMore: () -> Unit,
        collapsed: Boolean,
    ): RecyclerItem? {
        // runCatching turns any parse exception into null. getTime gives epoch milliseconds, which
        // are compared with the device clock, so an end time even one millisecond in the past
        // hides the header.
        val endTime = runCatching { DateUtils2.parseIsoDateTime(block.endTimeString).time }.getOrNull()
        if (endTime == null || endTime < System.currentTimeMillis()) return null
        // The timer is always the first item. Its countdown gets the raw end-time string, not the
        // parsed milliseconds.
        val items = mutableListOf<RecyclerItem>(
            CustomizedTimerItem.State(
                id = "deep_discount_customization_timer",
                imageUrl = block.leftImageUrl,
                backgroundUrl = block.rightImageUrl,
                title = block.title,
                subTitle = block.subtitle,
                textColor = resManager.getColor(R.color.base_dark),
                containerBackground = ColorValue.Res(R.color.base_light4),
                timerState = CountDownTimer.State(
                    id = "deep_discount_customization_countdown",
                    endTime = block.endTimeString,
                ),
            )
        )
        val terms = block.terms
        // With null or empty terms, only the timer is added and no show-more button appears.
        if (!terms.isNullOrEmpty()) {
            // Exactly one of the button or the terms text is added. The button only calls
            // onShowMore and does not change collapsed itself.
            items += if (collapsed) {
                ButtonItem.State(
                    id = "deep_discount_customization_show_more",
                    kind = ButtonItem.Kind.NORMAL,
                    fill = ButtonItem.Fill(ColorValue.Res(R.color.base_light4), ColorValue.Res(R.color.base_dark)),
                    size = ButtonItem.Size.Medium(),
                    text = resManager.getString(R.string.show_more),
                    onClick = { onShowMore() },
                )
            } else {
                // The terms string is rendered as HTML.
                DmTextItem.State(id = "deep_discount_customization_terms", text = terms, withHtml = true)
            }
        }
        // All items are wrapped in one container, so the caller always gets a single RecyclerItem,
        // whether or not terms are present.
        return RecyclerContainerItem.State(
            id = "deep_discount_customization",
            layoutType = RecyclerContainerItem.LayoutType.Linear(orientation = 1),
            recyclerState = items,
            backgroundColor = ColorValue.Res(R.color.base_light4),
        )
    }
}
