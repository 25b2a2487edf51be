/*
 * Runs the Zoozavr block on a main-page screen. Both BlockLoader entry points cast the block to
 * Zoozavr and pass it to loadZoozavr. loadZoozavr stores the block, the id and the screen, cancels
 * the previous job and launches CategoriesObserver.observe in delegateScope with this delegate and
 * the block. The zoozavrState flow is returned at once. reloadClick replays the stored values, and
 * a category click opens the catalog.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

/**
 * Делегат для блока Зоозавр
 */
class ZoozavrBlockDelegate(
    val categoryInteractor: CategoriesUseCase,
    val zoozavrMapper: MainPageBlockMapper,
    val navCatalog: CatalogNavigator,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val blockApmEventsProcessor: ApmBlockReporter
): BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider
{

    init {
        setDeepLink(
            MainPageDelegateType.ZOOZAVR.uuid
        )
    }

    // Kept so that reloadClick and loadBlock can repeat the last load. The screen and id fields
    // below serve the same purpose.
    var zoozavr: BlocksData.BlockData.Zoozavr? = null
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    var zoozavrId: String? = null

    // Result flow
    val zoozavrState = MutableStateFlow(MainPageResult.EMPTY)

    // Job загрузки блока
    private var loadJob: Job? = null

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screens: MainPageScreens,
        screenId: String?
    ): MutableStateFlow<MainPageResult> {
        // The cast throws ClassCastException for any block that is not a Zoozavr.
        return loadZoozavr(
            data as BlocksData.BlockData.Zoozavr,
            screens,
            screenId
        )
    }

    // Uses the screen and id stored by the previous load, or MAIN_PAGE and null if no load has
    // happened yet.
    override suspend fun loadBlock(data: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        return loadZoozavr(
            data as BlocksData.BlockData.Zoozavr,
            this.screens,
            this.zoozavrId
        )
    }

    fun loadZoozavr(
        zoozavr: BlocksData.BlockData.Zoozavr,
        screens: MainPageScreens,
        zoozavrId: String?
    ): MutableStateFlow<MainPageResult> {
        this.zoozavr = zoozavr
        this.zoozavrId = zoozavrId
        this.screens = screens

        // Only one observer job is active at a time: a new load cancels the earlier one before
        // starting its own.
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            CategoriesObserver(this@ZoozavrBlockDelegate, zoozavr).observe()
        }

        // The same zoozavrState instance is returned on every call, before the observer job has
        // run.
        return zoozavrState
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    /** Loads the last bound block again; nothing happens before the first bind. */
    fun reloadClick() {
        zoozavr?.let { loadZoozavr(it, screens, zoozavrId) }
    }

    /** A category card opens the catalog of that category. */
    fun onZooCategoryClick(categoryId: String) {
        // Unlike the categories delegate, this passes only the category id filter and no category
        // alias.
        navCatalog.openCatalog(filter = GoodsFilter(categoryId = categoryId), from = Analytics.GoodsViewFrom.MAIN(0))
    }
}
