/*
 * Loads the promo code shelf for the main page one page at a time and publishes it through one
 * state flow. Binding a block stores it, and every emission of the authorization flow restarts
 * loading from page 0. restartLoading runs one page request at a time, appends successful pages to
 * the loaded lists and rebuilds infinityState. Each result is mapped to a shelf whose body is an
 * error, a shimmer or a scrolling list. The list's load-more callback calls restartLoading with
 * the next page, and card taps look up the tapped card in infinityState.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.domain.catalogpromocodes.CatalogPromocodesUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.PromocodesBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromoCodeData
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ViewDimension

class PromoCodesBlockDelegate(
    private val getAllPromocodesInteractor: CatalogPromocodesUseCase,
    val mainPagePromocodesShelfMapper: PromocodesBlockMapper,
    private val promoCodesMapper: PromoCodeMapper,
    val authObserveStateUseCase: AuthorizedFlowUseCase,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val promoCodesDelegate: PromocodeActionsDelegate,
    val blockApmEventsProcessor: ApmBlockReporter,
    feature: FeatureFlagManager,
): BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    /**
     * Set by bindPromoCodes; while null, restartLoading does nothing.
     */
    var promocodesBlock: BlocksData.BlockData.Promocodes? = null
    private var screenJob: Job? = null
    private var loadJob: Job? = null
    var screenTag: String? = null
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    private val newExpirationFormatFlag by feature.lazyBooleanFlag(FeatureFlag.NewPromoCodeExpirationFormat)

    /**
     * Kept from the last bind; loadBlock reuses it and screenTag, so before any bind it loads for
     * MAIN_PAGE with a null tag.
     */
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    /**
     * Personal promo codes from every loaded page, kept separate so that all of them come before
     * the regular codes in the shelf.
     */
    private val loadedItems = mutableListOf<CatalogPromocode>()
    private val loadedStatuses = mutableListOf<CatalogPromocode>()
    /**
     * Holds the shelf's items, page and end flag; it is replaced with each page state change.
     */
    var infinityState = InfinityState()
    /**
     * The same flow is returned by every bind and load, so callers keep observing it across
     * reloads.
     */
    val resultFlow = MutableStateFlow(MainPageResult.EMPTY)

    init {
        setDeepLink(MainPageDelegateType.PROMOCODES.uuid)
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screens: MainPageScreens,
        screenTag: String?,
    ): MutableStateFlow<MainPageResult> {
        // Casts data to Promocodes; any other block type throws ClassCastException.
        return bindPromoCodes(
            data as BlocksData.BlockData.Promocodes, screens, screenTag
        )
    }

    override suspend fun loadBlock(data: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        return bindPromoCodes(data as BlocksData.BlockData.Promocodes, screens, screenTag)
    }

    fun bindPromoCodes(
        promocodes: BlocksData.BlockData.Promocodes,
        screens: MainPageScreens,
        screenTag: String?,
    ): MutableStateFlow<MainPageResult> {
        this.promocodesBlock = promocodes
        this.screens = screens
        this.screenTag = screenTag
        // Cancelling the previous collection keeps only one authorization watcher per delegate.
        screenJob?.cancel()
        screenJob = delegateScope.launch {
            authObserveStateUseCase.authorizedFlow().collect {
                // Each authorization emission reloads from page 0, dropping earlier pages.
                restartLoading(0)
            }
        }
        return resultFlow
    }

    fun restartLoading(index: Int) {
        val block = promocodesBlock ?: return
        // Only the newest request may update the shelf; a page still loading is cancelled.
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            // Only the first page of a block that already shows items skips the loading state.
            val parameters = CatalogPromocodesUseCase.LoadParameters(
                page = index,
                loadPersonalPromocodes = index == 0,
                isNeedLoadingState = !(resultFlow.value.items.isNotEmpty() && index == 0),
            )
            // Example: an authorization change while the shelf shows items loads page 0 without a
            // loading state, so the old list stays visible; page 2 always requests a loading state
            // and loads no personal codes.
            getAllPromocodesInteractor.execute(parameters, GeneralExceptionHandlerParams.DEFAULT).collect { result ->
                blockApmEventsProcessor.reportBlock(result, block)
                // A success adds its page to the loaded lists. A later page's loading or error shows
                // inside infinityState; page 0 gets a shimmer or error block instead.
                if (result is Result2.Success) {
                    loadPromoCodes(index, result.data)
                } else if (result is Result2.Loading && index != 0) {
                    infinityState = infinityState.toPageLoading(index)
                } else if (result is Result2.Error && index != 0) {
                    infinityState = infinityState.toPageError(index)
                }
                // Every result, including loading and error, replaces the flow value with a single
                // shelf item and the result's load state.
                resultFlow.value = MainPageResult(
                    listOf(mapShelf(block, result)),
                    result.toLoadState(),
                )
            }
        }
    }

    private fun mapShelf(block: BlocksData.BlockData.Promocodes, result: Result2<*>): StandardBlockItem.State {
        val blockId = uuid
        // The helper's height sizes both the error block and the shimmer.
        val height = mainPagePromocodesShelfMapper.lazyHelper.value
        val content = when {
            // Error and shimmer bodies only appear while no items are loaded; once a page is
            // shown, later failures show inside the list through infinityState.
            result is Result2.Error && infinityState.items.isEmpty() -> MainPageBlockMapper.createErrorState(
                blockId + "_main_page_promo_codes", { restartLoading(0) }, height
            )
            result is Result2.Loading && infinityState.items.isEmpty() -> RecyclerContainerItem.State(
                id = blockId + "_main_page_promo_codes_shimmers_container",
                recyclerState = listOf(
                    ShimmerItem.State(
                        id = blockId + "_main_page_promo_codes_shimmer_0",
                        width = ViewDimension.MatchParent.value,
                        height = height,
                        backgroundRes = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_surface_secondary_8,
                    )
                ),
                sharedViewPoolKey = screenTag,
            )
            else -> RecyclerContainerItem.State(
                id = blockId + "_main_page_promo_codes_recycler_container",
                scrollKeeper = scrollKeeperFor(blockId + "_main_page_promo_codes_shelf"),
                infinityRecyclerState = infinityState,
                recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                sharedViewPoolKey = screenTag,
                loadMoreListener = ::restartLoading,
            )
        }
        // The chosen body is wrapped by the shelf mapper together with the block; its link
        // callback opens URLs through the click handler.
        return mainPagePromocodesShelfMapper.mapPromocodes(
            block, blockId, content, mainPageCommonNavAndAnalyticsDelegate::openUrl
        )
    }

    suspend fun loadPromoCodes(
        index: Int,
        result: CatalogPromocodesUseCase.LoadResult
    ) {
        // The first page replaces everything loaded before
        if (index == 0) {
            loadedItems.clear()
            loadedStatuses.clear()
        }

        // Later pages append. For example, page 0 with 2 personal and 5 regular codes, then page 1
        // with 4 regular codes, gives 2 personal items followed by 9 regular ones.
        loadedItems.addAll(result.personalPromocodes)
        loadedStatuses.addAll(result.promocodes)

        // The whole accumulated list is remapped and measured each time, then stored with the end
        // flag and this page index.
        infinityState = infinityState.toIdle(
            promoCodesMapper.calculateItemWidths(
                promoCodesMapper.mapPromocodes(
                    promoCodes = loadedItems + loadedStatuses,
                    onItemClick = null,
                    fill = PromoCodeItem.Fill.PRIMARY,
                    margins = DpRectPresets.presetRect111,
                    screenName = screens,
                    blocksData = promocodesBlock,
                    isGrid = false,
                    onPromoCodeClick = ::onPromoCodeClick,
                    onPromoCodeTextClick = promoCodesDelegate::copyPromocode,
                    onPromoItemListClick = promoCodesDelegate::openDeepLink,
                )
            ),
            result.endReached,
            index
        )
    }

    /** A tap on a card opens its promo code's info sheet, reported as from the discounts block. */
    private fun onPromoCodeClick(promoCode: String) {
        // Matches by promo code text among the current items; if no card matches, the tap does
        // nothing.
        infinityState.items.filterIsInstance<PromoCodeItem.State>()
            .firstOrNull { (it.data as? PromoCodeData)?.promoCode?.promoCode == promoCode }
            ?.let { promoCodesDelegate.openPromocodeInfo(it, Analytics.PromocodeSource.DISCOUNTS) }
    }

    /**
     * Delegates to one SimpleProvider, so the shelf's scroll keeper comes from the same provider
     * across rebuilds.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }
}
