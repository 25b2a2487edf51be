/*
 * Collects each Result2 of the promo codes request and emits one MainPageResult per value. It
 * first reports the value, then updates the presenter: a success goes to loadPromoCodes, while
 * loading or error on a later page updates the presenter's infinityState. After that it builds at
 * most one block item through the presenter's shelf mapper. On page 0 that item is a shimmer while
 * loading and an error state on error. A success with no infinity items gives no item. Every other
 * case gives a paginated recycler container. The item list and the load state go downstream
 * together.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.utils.domain.Result2

// Turns each promo codes result into the block item shown on the main page.
internal class PromocodesCollector(
    private val downstream: FlowCollector<MainPageResult>,
    private val presenter: PromoCodesBlockDelegate,
    private val promocodes: BlocksData.BlockData.Promocodes,
    private val page: Int,
) : FlowCollector<Result2<*>> {

    override suspend fun emit(value: Result2<*>) {
        val result = value
        // Every value is reported, loading values included, before any state changes.
        presenter.blockApmEventsProcessor.reportBlock(result, promocodes)

        // infinityState is read only after this branch runs, so the item built below reflects any
        // update made here.
        if (result is Result2.Success) {
            presenter.loadPromoCodes(page, result)
        }
        else if (result is Result2.Loading) {
            // Page 0 shows its own shimmer or error block below, so only later pages mark loading
            // or error inside infinityState.
            if (page != 0) {
                presenter.infinityState = presenter.infinityState.toPageLoading(page)
            }
        } else {
            // Any other Result2 subtype ends here with NoWhenBranchMatchedException, so no item is
            // emitted for it.
            if (result !is Result2.Error) throw NoWhenBranchMatchedException()
            if (page != 0) {
                presenter.infinityState = presenter.infinityState.toPageError(page)
            }
        }


        val cachedMapper = presenter.mainPagePromocodesShelfMapper

        val blockId = presenter.ownerId
        val navByLink = presenter.mainPageCommonNavAndAnalyticsDelegate::openUrl
        val mainPageScreens = presenter.screens
        val initialState = result
        val data = promocodes

        val onReloadCarousel = DelayedCallAction(presenter)
        val mappingArgs = BlockResult.CarouselBlockResult(
            initialState, data, mainPageScreens, blockId, presenter, onReloadCarousel, navByLink)
        // The presenter's load becomes the container's loadMoreListener, which drives requests for
        // further pages.
        val reloadFunction2 = presenter::load
        val infinityState = presenter.infinityState
        val promoCodesScreen = presenter.screenTag

        // The helper's value is cast to Int and used as the shimmer and error height; the cast
        // throws if it holds another type.
        val itemHeight = cachedMapper.lazyHelper
        val promoData = mappingArgs.data as BlocksData.BlockData.Promocodes
        val mappedResult = mappingArgs.result
        val onLinkClick = mappingArgs.onLinkClick
        val mappedBlockId = mappingArgs.blockId

        val blockItem: StandardBlockItem.State?
        if (mappedResult is Result2.Loading && page == 0) {
            // Shimmer placeholder while the first page is loading
            val shimmerItems = buildList {
                add(
                    ShimmerItem.State(
                        id = mappedBlockId + "_main_page_promo_codes_shimmer_0",
                        width = ViewDimension.MatchParent.value,
                        height = (itemHeight.value as Int),
                        backgroundRes = R.drawable.background_rounded_corner_surface_secondary_8,
                    )
                )
            }

            val containerState = RecyclerContainerItem.State(
                id = mappedBlockId + "_main_page_promo_codes_shimmers_container",
                nestedScrollingEnabled = false,
                hasFixedSize = false,
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                recyclerState = shimmerItems,
                dmPadding = DpRectPresets.presetRect068,
                background = ColorToken.Base.light4,
                trackVisible = promoCodesScreen,

            )
            blockItem = cachedMapper.mapPromocodes(promoData, mappedBlockId, containerState, onLinkClick)
        } else if (mappedResult is Result2.Error && page == 0) {
            val id = mappedBlockId + "_main_page_promo_codes"
            // The error state's reload action comes from mappingArgs.onReload, which is the
            // DelayedCallAction built above.
            val errorState = MainPageBlockMapper.createErrorState(id, mappingArgs.onReload, (itemHeight.value as Int))
            blockItem = cachedMapper.mapPromocodes(promoData, mappedBlockId, errorState, onLinkClick)
        } else if (mappedResult is Result2.Success && infinityState.items.isEmpty()) {
            // The block counter is set to 0 and no item is emitted, so an empty promo codes list
            // removes the block.
            cachedMapper.blockItemsCounter.setCount(promoData, 0)
            blockItem = null
        } else {
            // This branch covers a success with items and also loading or error on page 2 or
            // later, which are shown through infinityState.
            val id = mappedBlockId + "_main_page_promo_codes_recycler_container"

            val adapterController = presenter.scrollKeeperFor(mappedBlockId + "_main_page_promo_codes_shelf")

            val itemState = RecyclerContainerItem.State(
                id = id,
                nestedScrollingEnabled = false,
                dmPadding = DpRectPresets.presetRect068,
                background = ColorValue.Color(
                    ColorParser.parseColorOrDefault(
                        ContextCompat.getColor(
                            cachedMapper.resManager.context,
                            ru.melvilor.dmbonus.zoo.R.color.base_light4
                        ),
                        promoData.background
                    )
                ),
                adapterController = adapterController,
                infinityState = infinityState,
                recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                loadMoreListener = reloadFunction2,
                trackVisible = promoCodesScreen,

            )
            blockItem = cachedMapper.mapPromocodes(promoData, mappedBlockId, itemState, onLinkClick)
        }
        // The downstream list always holds zero or one item.
        val blockItems = blockItem?.let { listOf(it) } ?: emptyList()

        // The load state comes from the raw result regardless of page, so loading page 2 still
        // reports LOADING.
        val state = result.toLoadState()

        downstream.emit(MainPageResult(blockItems, state))
    }
}
