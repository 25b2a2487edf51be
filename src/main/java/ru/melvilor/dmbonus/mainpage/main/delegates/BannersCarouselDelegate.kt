/*
 * Feeds the main page banner carousel block into a state flow and handles taps and visibility
 * reports for its banners. Each bind stores the block, screen and screen uuid, cancels any running
 * load and launches BannersCarouselLoader2 in the delegate scope. It then returns the same
 * itemsFlow instance, so a collector keeps one flow across rebinds.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import ru.melvilor.dmbonus.mainpage.mapper.BannerClickMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannersCarouselDelegate(
    val interactor: BannerSlotsUseCase,
    val regionsRepository: RegionRepository,
    val bannerCarouselMapper: BannerClickMapper,
    private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    private val promoAnalytics: PromoReporter,
    private val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
) : BaseDelegate(), BlockLoader<BlocksData.BlockData>, ScrollKeeper.Provider {

    /**
     * Last block passed to bindBanners; it is null until the first bind.
     */
    var banners: BlocksData.BlockData.BannersCarousel? = null

    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Starts as MainPageResult.EMPTY, and every bind returns this same instance rather than a new
     * flow.
     */
    val itemsFlow = MutableStateFlow(MainPageResult.EMPTY)

    /**
     * Held so that a load still running from an earlier bind is cancelled before the next one is
     * launched.
     */
    private var loadJob: Job? = null

    /**
     * Defaults used by loadBlock, which takes no screen arguments; each bindBanners call
     * overwrites both.
     */
    var screens = MainPageScreens.MAIN_PAGE
    var screenUuid: String? = null


    init {
        setDeepLink(MainPageDelegateType.BANNER_CAROUSEL.uuid)
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screen: MainPageScreens,
        screenUuid: String?,
    ): StateFlow<MainPageResult> {
        // The cast throws ClassCastException if any block type other than BannersCarousel is
        // passed.
        return bindBanners(data as BlocksData.BlockData.BannersCarousel, screen, screenUuid)
    }

    override suspend fun loadBlock(data: BlocksData.BlockData): StateFlow<MainPageResult> {
        // Reuses the screen and uuid of the last bind, or MAIN_PAGE and null if there has been
        // none.
        return bindBanners(data as BlocksData.BlockData.BannersCarousel, screens, screenUuid)
    }

    fun reportBannerVisible(
        bannerVisible: ViewsAnalyticsData?,
        adsToken: String,
        page: Analytics.MainPageAnalytics,
    ) {
        // Missing visibility data reports nothing.
        if (bannerVisible == null) return
        // Builds a promo trackable from the visible banner and the selected category and passes it
        // to the reporter's onPromoClosed; a null position is sent as null rather than as text.
        promoAnalytics.onPromoClosed(
            PromoBannerTrackable(
                promoId = bannerVisible.id,
                promoName = bannerVisible.title,
                promoPosition = bannerVisible.position?.toString(),
                promoReferUrl = page.selectedCategory,
                promoCreativeToken = adsToken,
                creativeSlot = AnalyticsPage.MAIN.value,
                from = Analytics.BlockType.BANNERS_CAROUSEL.value,
            )
        )
    }

    fun bindBanners(
        data: BlocksData.BlockData.BannersCarousel,
        screen: MainPageScreens,
        screenUuid: String?,
    ): StateFlow<MainPageResult> {
        banners = data
        this.screens = screen
        this.screenUuid = screenUuid
        // Cancelling first keeps two loaders from working on itemsFlow at once after quick
        // rebinds.
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            BannersCarouselLoader2(data, this@BannersCarouselDelegate).loadState()
        }
        return itemsFlow
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    /** Reloads the carousel with the block, screen and uuid of the last bind. */
    fun reloadClick() {
        delegateScope.launch { BannersCarouselLoader3(this@BannersCarouselDelegate)() }
    }

    /** A banner tap reports the promo and opens its link; images without click data are ignored. */
    fun onClickBanner(state: ImageItem.State) {
        val data = state.data as? BannerClickMapper.BannerClickData ?: return
        mainPageCommonNavAndAnalyticsDelegate.onBannerClick(data.url, data.bannerId, data.bannerName, data.adsToken, data.manPageBlockAnalytics)
    }

}
