package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandDiscountUseCase
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.CumulativeDiscountBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

/**
 * Loads the cumulative discounts block. `start()` and block loads share `loadJob`, so each one
 * cancels whatever the other left running.
 */
class CumulativeDiscountsDelegate(
    val navCatalog: CatalogNavigator,
    val navCumulativeDiscount: CumulativeDiscountNavigator,
    val cumulativeDiscountsMapper: CumulativeDiscountBlockMapper,
    val cumulativeDiscountsUseCase: GetBrandDiscountUseCase,
    val deepLink: GoodsDeeplinks,
    val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    init {
        setDeepLink(MainPageDelegateType.CUMULATIVE_DISCOUNTS.uuid)
    }

    var blockData: BlocksData.BlockData.CumulativeDiscounts? = null
    var sectionId: String? = null

    override suspend fun loadBlockForScreen(
        blockData: BlocksData.BlockData,
        screens: MainPageScreens,
        sectionId: String?
    ): MutableStateFlow<MainPageResult> {
        // Throws ClassCastException if the loader is handed any block other than
        // CumulativeDiscounts.
        return load(blockData as BlocksData.BlockData.CumulativeDiscounts, screens, sectionId)
    }

    override suspend fun loadBlock(blockData: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        // Reuses the screen and section from the last load. Before any load, these are MAIN_PAGE
        // and null.
        return load(blockData as BlocksData.BlockData.CumulativeDiscounts, screens, sectionId)
    }

    var needsReload = false

    var loadJob: Job? = null
    val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    val resultFlow = MutableStateFlow(MainPageResult.EMPTY)
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    private fun load(blockData: BlocksData.BlockData.CumulativeDiscounts, screens: MainPageScreens, sectionId: String?): MutableStateFlow<MainPageResult> {
        this.blockData = blockData
        this.screens = screens
        this.sectionId = sectionId
        // A fresh load clears any pending reload request.
        needsReload = false
        // Cancelling here also stops a request started by `start()`.
        loadJob?.cancel()
        loadJob = getDelegateScope().launch {
            collectCumulativeDiscounts(blockData)
        }
        // The same flow instance is returned on every call, so callers keep observing it across
        // reloads.
        return resultFlow
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    override fun start() {
        // Cancels any running block load, so a block shown before `start()` must be loaded again
        // to be collected.
        loadJob?.cancel()
        // Requests the cumulative discount data; emitted values are ignored here
        loadJob = getDelegateScope().launch {
            cumulativeDiscountsUseCase.execute(
                parameters = GetBrandDiscountUseCase.GetBrandDiscountParams(
                    brandId = "0"
                ),
                generalExceptionHandlerParams = GeneralExceptionHandlerParams.DEFAULT
            ).collect {
            }
        }
    }
}
