package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.booleanFlag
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

/**
 * Feeds the promocodes block of the main page. Every auth-state emission reloads from the first
 * page, and all results go out through one shared resultFlow.
 */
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

    var promocodesBlock: BlocksData.BlockData.Promocodes? = null
    private var screenJob: Job? = null
    private var loadJob: Job? = null
    var screenTag: String? = null
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    private val newExpirationFormatFlag by feature.booleanFlag(FeatureFlag.NewPromoCodeExpirationFormat)

    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    /**
     * Personal promocodes and regular ones are kept apart, so the combined list always shows all
     * personal ones first, across every page loaded.
     */
    private val loadedItems = mutableListOf<Any>()
    private val loadedStatuses = mutableListOf<Any>()
    var infinityState = InfinityState()
    val resultFlow = MutableStateFlow(MainPageResult.EMPTY)

    init {
        setDelegateUuid(MainPageDelegateType.PROMOCODES.uuid)
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screens: MainPageScreens,
        screenTag: String?,
    ): MutableStateFlow<MainPageResult> {
        return bindPromoCodes(
            data as BlocksData.BlockData.Promocodes, screens, screenTag
        )
    }

    override suspend fun loadBlock(data: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        // Reuses screens and screenTag from the last bind. Before any bind these are MAIN_PAGE and
        // null.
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
        // Rebinding drops the old auth subscription, so repeated binds do not stack collectors
        // that each restart loading.
        screenJob?.cancel()
        screenJob = delegateScope.launch {
            authObserveStateUseCase().collect {
                // Each auth emission, the first one included, restarts from index 0 and clears
                // what was loaded.
                restartLoading(0)
            }
        }
        // The same flow instance is returned on every call, so callers keep getting updates across
        // rebinds and reloads.
        return resultFlow
    }

    fun restartLoading(index: Int) {
        // Cancels the running load so an older request cannot append its page after a restart.
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            getAllPromocodesInteractor.getPromoCodesListResultFlow(index).collect { result ->
                blockApmEventsProcessor.reportBlock(result, promocodesBlock)
                // Only a success changes the loaded lists. Loading and error results still
                // republish the current infinityState with their own load state.
                if (result is Result2.Success) {
                    loadPromoCodes(index, result)
                }
                resultFlow.value = MainPageResult(
                    mainPagePromocodesShelfMapper.map(promocodesBlock, infinityState, screens, screenTag),
                    result.toLoadState(),
                )
            }
        }
    }

    suspend fun loadPromoCodes(
        index: Int,
        result: Result2.Success<CatalogPromocodesUseCase.LoadResult>
    ) {
        // The first page replaces everything loaded before
        if (index == 0) {
            loadedItems.clear()
            loadedStatuses.clear()
        }

        loadedItems.addAll(result.data.personalPromocodes)
        loadedStatuses.addAll(result.data.promocodes)

        // The new state holds the widths-adjusted items for everything loaded so far, the
        // endReached flag and the page index.
        infinityState = infinityState.toIdle(
            promoCodesMapper.calculateItemWidths(
                promoCodesMapper.mapPromocodesWithDefaults(
                    promocodes = loadedItems + loadedStatuses,
                    fill = PromoCodeItem.Fill.PRIMARY,
                    dpRect = DpRectPresets.presetRect111,
                    screens = screens,
                    promocodesBlock = promocodesBlock,
                    newExpirationFormatEnabled = newExpirationFormatFlag,
                    onPromoCodeClick = ::onPromoCodeClick,
                    onPromoCodeTextClick = ::onPromoCodeTextClick,
                    onTermsClick = ::onPromoItemListClick,
                )
            ),
            result.data.endReached,
            index
        )
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }
}
