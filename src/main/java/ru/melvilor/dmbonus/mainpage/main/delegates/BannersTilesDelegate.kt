/*
 * Feeds the main page's banner tiles block: it remembers the block and screen it was last given,
 * runs BannerTilesLoader on the delegate scope and returns one shared state flow to callers.
 * loadBlockForScreen and loadBlock both go through loadBanners, which cancels the earlier load job
 * before it launches a new one. updateBanners reruns the loader with the stored block in the
 * caller's coroutine. Reload clicks and banner clicks are passed on to BannerTilesLoader's nested
 * handlers. reportBannerView builds a promo event for a banner.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.BannerMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannersTilesDelegate(
    val regionsRepository: RegionRepository,
    val interactor: BannerSlotsUseCase,
    val mainPageBannerTilesShelfMapper: BannerMapper,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val promoAnalytics: PromoReporter,
    val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider{

    /**
     * Holds scroll keepers by id, and the ScrollKeeper.Provider override forwards every lookup
     * here.
     */
    val scrollKeepers : ScrollKeeper.SimpleProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeepers.scrollKeeperFor(id)
    /**
     * These hold the last block and screen given to loadBanners, which loadBlock and updateBanners
     * reuse; screens stays MAIN_PAGE and screenId null until the first load.
     */
    var bannersTiles: BlocksData.BlockData.BannersTiles? = null
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    var screenId: String? = null
    var loadJob: Job? = null

    init {
        setDeepLink(MainPageDelegateType.BANNER_TILES.uuid)
    }

    /**
     * Загрузка блока для указанного экрана
     */
    override suspend fun loadBlockForScreen(
        blockItem: BlocksData.BlockData,
        screens: MainPageScreens,
        screenId: String?
    ): MutableStateFlow<MainPageResult> {
        // The cast throws ClassCastException when any block other than BannersTiles is passed.
        return loadBanners(blockItem as BlocksData.BlockData.BannersTiles, screens, screenId)
    }

    /**
     * Перезагрузка блока
     */
    override suspend fun loadBlock(blockItem: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        // This uses the screen values from the last load, or MAIN_PAGE and null if no load has
        // happened yet.
        return loadBanners(blockItem as BlocksData.BlockData.BannersTiles, screens, screenId)
    }

    /**
     * Every load returns this same instance, which starts as EMPTY, so collectors keep one
     * subscription across reloads.
     */
    val state: MutableStateFlow<MainPageResult> = MutableStateFlow(MainPageResult.EMPTY)

    fun reportBannerView(bannerData: ViewsAnalyticsData?, adsToken: String, mainPageAnalytics: Analytics.MainPageAnalytics) {
        // A missing banner sends no event.
        bannerData ?: return

        val trackable = PromoBannerTrackable(
            promoId = bannerData.id,
            promoName = bannerData.title,
            promoPosition = bannerData.position?.toString(),
            promoReferUrl = mainPageAnalytics.selectedCategory,
            promoCreativeToken = adsToken,
            creativeSlot = AnalyticsPage.MAIN.value,
            from = Analytics.BlockType.BANNERS_TILES.value
        )
        promoAnalytics.onPromoClosed(trackable)
    }

    fun loadBanners(bannersData: BlocksData.BlockData.BannersTiles,
               screens: MainPageScreens,
               screenId: String?): MutableStateFlow<MainPageResult> {
        bannersTiles = bannersData
        this.screens = screens
        this.screenId = screenId
        // Cancelling first stops an older load from running alongside the new one.
        loadJob?.cancel()
        loadJob = delegateScope.launch { BannerTilesLoader(bannersData, this@BannersTilesDelegate)() }
        // Returns at once with the shared flow while the launched loader runs on its own.
        return state
    }

    /** Loads the last bound block again; nothing happens before the first bind. */
    suspend fun updateBanners() {
        bannersTiles?.let { BannerTilesLoader(it, this)() }
    }

    fun reloadClick() = BannerTilesLoader.ScopeLaunchReference(this)()

    fun onClickBanner(state: ImageItem.State) = BannerTilesLoader.ImageStateHandler(this)(state)
}
