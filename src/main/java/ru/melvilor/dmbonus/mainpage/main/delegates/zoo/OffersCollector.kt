/*
 * Turns each Result2 of an Offers block load into that block's main page items and writes them,
 * with the load state, into the block's state flow held by the delegate. emit first reports the
 * result for performance tracking and then looks up the flow by block id. mapBlock builds the
 * promo card row, header, background and footer button from the delegate's mappers. The error
 * item's retry launches a fresh load in the delegate's scope.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.toLoadState
import ru.melvilor.dmbonus.mainpage.mapper.ZooOffersButtonRef
import ru.melvilor.dmbonus.mainpage.mapper.ZooOffersPromoClick
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.offers.OffersDataWithMeta
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Publishes one Offers block's load results to its flow: the offers as a row of promo cards with
 * the block's title and its "all offers" button; an error as a reload item; loading keeps the
 * items shown so far.
 */
class OffersCollector(
    private val presenter: OffersBlockDelegate,
    private val block: BlocksData.BlockData.Offers,
) : FlowCollector<Result2<OffersDataWithMeta>> {

    override suspend fun emit(value: Result2<OffersDataWithMeta>) {
        // The result is reported before the flow lookup, so it is reported even when the block has
        // no flow.
        presenter.blockApmEventsProcessor.reportBlock(value, block)
        // When the delegate holds no flow for this block id, the result is dropped after
        // reporting.
        val flow = presenter.flows[block.id] ?: return
        // Every item id of the block starts with this prefix. For example, block id 7 gives
        // offers_block_7, offers_block_7_offer_ plus the offer id, and
        // offers_block_7_recycler_container.
        val blockId = "offers_block_${block.id}"
        val items = when (value) {
            is Result2.Loading -> flow.value.items
            is Result2.Error -> listOf(
                MainPageBlockMapper.createErrorState(
                    blockId,
                    { presenter.getDelegateScope().launch { presenter.loadBlock(block) } },
                    DimensionUtils.dpToPx(ERROR_HEIGHT_DP),
                )
            )
            is Result2.Success -> {
                val offers = value.data.offersData
                // An empty offer list hides the block: it is reported as hidden with zero items
                // and publishes an empty list.
                if (offers.isEmpty()) {
                    presenter.blockApmEventsProcessor.reportHiddenBlocks(block, 0)
                    emptyList()
                } else {
                    listOf(mapBlock(blockId, value.data))
                }
            }
        }
        // The load state comes from the same result, so Loading keeps the old items but still
        // publishes its own state.
        flow.value = MainPageResult(items, value.toLoadState())
    }

    private fun mapBlock(blockId: String, data: OffersDataWithMeta): StandardBlockItem.State {
        val mapper = presenter.offersMapper
        // One tracker serves every card of this mapping. Each card's click also gets the card's
        // index in the list.
        val clickTracker = OfferClickTracker(presenter, block)
        val cards = data.offersData.mapIndexed { index, offer ->
            PromoCardItem.State(
                id = "${blockId}_offer_${offer.id}",
                image = ImageValue.Url(offer.image),
                title = offer.name,
                promoUrl = offer.url,
                width = DimensionUtils.dpToPx(CARD_WIDTH_DP),
                data = offer,
                onClick = ZooOffersPromoClick(clickTracker, offer, index),
            )
        }
        // The container id also keys the scroll keeper, so the row's scroll position is kept per
        // block.
        val containerId = "${blockId}_recycler_container"
        return StandardBlockItem.State(
            id = blockId,
            contentState = RecyclerContainerItem.State(
                id = containerId,
                scrollKeeper = presenter.scrollKeeperFor(containerId),
                recyclerState = cards,
                recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
            ),
            backgroundState = mapper.mainPageCommonStatesMapper.createBackgroundState(color = block.background),
            headerState = mapper.mainPageCommonStatesMapper.createHeaderState(title = block.title, subtitle = block.titleColor),
            footerButtonState = MainPageBlockMapper.createButtonState(
                buttonText = mapper.resManager.getString(ZooR.string.main_page_all_offers_title),
                buttonUrl = block.buttonUrl,
                buttonStateId = blockId,
                onButtonClick = ZooOffersButtonRef(ButtonUrlOpenerAlt(presenter, block)),
                buttonColor = "",
                buttonTextColor = "",
                defaultFill = ButtonItem.Fill.SPECIAL,
            ),
        )
    }

    private companion object {
        /**
         * The card width and error height are in dp and are converted to pixels each time a
         * mapping runs.
         */
        const val CARD_WIDTH_DP = 156
        const val ERROR_HEIGHT_DP = 100
    }
}
