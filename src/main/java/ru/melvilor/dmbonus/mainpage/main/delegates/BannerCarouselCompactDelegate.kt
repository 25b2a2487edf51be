/*
 * Drives the compact banner carousel block on the main page. loadBanners records the block, screen
 * and section, cancels any running load and starts a new one in the delegate scope. Every load
 * returns the one resultFlow kept for the delegate's lifetime. Which loader runs depends on
 * whether this is the zoo build, and both loaders are handed this delegate. Banner taps arrive as
 * ImageItem states and are routed by payload type to promo analytics and the banner click handler.
 * reloadClick and onClickFooter reuse the last bound block, so they only act after a load has
 * happened.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.mainpage.domain.slots.SlotsRepository
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.BannerClickPayload
import ru.melvilor.dmbonus.mainpage.mapper.BannerWithPosition
import ru.melvilor.dmbonus.mainpage.mapper.CompactBannersCarouselMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannerCarouselCompactDelegate(
    val interactor: BannerSlotsUseCase,
    val bannerCarouselCompactMapper: CompactBannersCarouselMapper,
    val regionsRepository: RegionRepository,
    val promoAnalytics: PromoReporter,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
    val getZooSlotsByIdInteractor: SlotsRepository,
    feature: FeatureFlagManager
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    init {
        setDeepLink(MainPageDelegateType.BANNER_CAROUSEL_COMPACT.uuid)
    }

    /**
     * Last block passed to loadBanners. It stays null until the first load, which is why
     * reloadClick and onClickFooter do nothing before then.
     */
    var blockData: BlocksData.BlockData.BannersCarouselCompact? = null
    var sectionId: String? = null

    override suspend fun loadBlockForScreen(
        blockData: BlocksData.BlockData,
        screens: MainPageScreens,
        sectionId: String?
    ): MutableStateFlow<MainPageResult> {
        // The cast throws ClassCastException if any other block type arrives, so only
        // BannersCarouselCompact blocks may be routed to this loader.
        return loadBanners(blockData as BlocksData.BlockData.BannersCarouselCompact, screens, sectionId)
    }

    override suspend fun loadBlock(blockData: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        // Reuses the screen and section stored by the previous load. Before any load these are
        // MAIN_PAGE and null.
        return loadBanners(blockData as BlocksData.BlockData.BannersCarouselCompact, screens, sectionId)
    }

    /**
     * Handle of the current load, kept so the next load can cancel it.
     */
    var loadJob: Job? = null
    val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Starts as MainPageResult.EMPTY and is returned from every load, so a collector keeps
     * receiving results across reloads without subscribing again.
     */
    val resultFlow = MutableStateFlow(MainPageResult.EMPTY)
    /**
     * Read once when the delegate is built, so a later flag change is not seen by this instance.
     */
    val adsMarkingEnabled = feature.isEnabled(FeatureFlag.AdsMarking)
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    fun onBannerStateChanged(bannerState: ImageItem.State) {
        // Payloads of any other type fall through the when and are ignored.
        bannerState.data.let { data ->
            when (data) {
                is BannerWithPosition -> {
                    // A BannerWithPosition payload is reported as a shown promo, with its position
                    // turned into text and its ad token attached. Its banner URL is then opened
                    // through the click handler.
                    promoAnalytics.onPromoShown(data.bannerData.run {
                        PromoBannerTrackable(
                            promoId = id,
                            promoName = title,
                            promoPosition = data.position.toString(),
                            promoReferUrl = url,
                            promoCreativeToken = adsCreativeData.adsToken,
                            creativeSlot = AnalyticsPage.MAIN.value,
                            from = Analytics.BlockType.BANNERS_CAROUSEL.value
                        )
                    })
                    mainPageCommonNavAndAnalyticsDelegate.openUrl(url = data.bannerData.url)
                }

                is BannerClickPayload -> {
                    // The handler receives the URL, id, name, ad token and block analytics taken
                    // from the click payload, all together.
                    mainPageCommonNavAndAnalyticsDelegate.onBannerClick(
                        url = data.url,
                        bannerId = data.bannerId,
                        bannerName = data.bannerName,
                        adsToken = data.adsToken,
                        mainPageBlockAnalytics = data.manPageBlockAnalytics
                    )
                }
            }
        }
    }

    fun trackBannerVisible(data: ViewsAnalyticsData?, adsToken: String, manPageBlockAnalytics: Analytics.MainPageAnalytics) {
        // Does nothing when no view data is given.
        data?.let { data ->
            promoAnalytics.onPromoClosed(
                data.run {
                    PromoBannerTrackable(
                        promoId = id,
                        promoName = title,
                        promoPosition = position?.toString(),
                        promoReferUrl = manPageBlockAnalytics.selectedCategory,
                        promoCreativeToken = adsToken,
                        creativeSlot = AnalyticsPage.MAIN.value,
                        from = Analytics.BlockType.BANNERS_CAROUSEL_COMPACT.value
                    )
                }
            )
        }
    }

    fun loadBanners(blockData: BlocksData.BlockData.BannersCarouselCompact, screens: MainPageScreens, sectionId: String?): MutableStateFlow<MainPageResult> {
        this.sectionId = sectionId
        this.blockData = blockData
        this.screens = screens
        // Cancelling before launching means at most one load job belongs to this delegate at a
        // time.
        loadJob?.cancel()
        // The zoo build uses BannersCarouselLoader.load and every other build uses
        // BannersCarouselCoroutine.run. Both run inside the delegate scope, so cancelling that
        // scope stops them.
        loadJob = if (buildConfigProvider.isZooBuild()){
            getDelegateScope().launch {
                BannersCarouselLoader(blockData, this@BannerCarouselCompactDelegate).load()
            }
        } else {
            getDelegateScope().launch {
                BannersCarouselCoroutine(blockData, this@BannerCarouselCompactDelegate).run()
            }
        }
        return resultFlow
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    /** Loads the last bound block again; nothing happens before the first bind. */
    fun reloadClick() {
        blockData?.let { loadBanners(it, screens, sectionId) }
    }

    /**
     * Taps take the same route as state changes.
     */
    fun onClickBanner(state: ImageItem.State) = onBannerStateChanged(state)

    /** The footer button opens the block's button link. */
    fun onClickFooter(state: ButtonItem.State) {
        blockData?.let { mainPageCommonNavAndAnalyticsDelegate.openUrl(it.buttonUrl) }
    }
}
