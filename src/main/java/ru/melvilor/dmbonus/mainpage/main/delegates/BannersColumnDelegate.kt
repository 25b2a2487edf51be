/*
 * Loads a banners-column block and publishes the outcome through one shared state flow, by
 * starting a loader coroutine in the delegate scope. Both BlockLoader entry points go through
 * loadBanners. It stores the block, the screen and the page key so that reloadClick can repeat the
 * last load, and it cancels any running loader first. A build-config check decides which of two
 * loader types runs. Banner clicks go to the click handler only when the image state carries
 * BannerClickData. trackPromoView builds a promo trackable and reports it through onPromoClosed.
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
import ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.BannerClickDataMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannersColumnDelegate(
    val interactor: BannerSlotsUseCase,
    val regionsRepository: RegionRepository,
    val bannersColumnMapper: BannerClickDataMapper,
    val promoAnalytics: PromoReporter,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
    val getPetsListUpdateMainUseCase: FilteredPetsListUseCase,
    feature: FeatureFlagManager
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    /**
     * This is the last bound column. It is null until the first loadBanners call, and reloadClick
     * does nothing while it is null.
     */
    var bannersColumn: BlocksData.BlockData.BannersColumn? = null
    var pageKey: String? = null

    /**
     * Kept so that the next load can cancel the loader that is still running.
     */
    var loadJob: Job? = null
    val scrollKeepers = ScrollKeeper.SimpleProvider()

    /**
     * Holds EMPTY until a loader emits; the same instance is returned for every load.
     */
    val bannersState: MutableStateFlow<MainPageResult> = MutableStateFlow(MainPageResult.EMPTY)

    /**
     * Uses the screens and pageKey stored by the previous load, which are MAIN_PAGE and null
     * before any load. The cast throws if data is not a BannersColumn.
     */
    override suspend fun loadBlock(data: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        return loadBanners(data as BlocksData.BlockData.BannersColumn, screens, pageKey)
    }

    override suspend fun loadBlockForScreen(data: BlocksData.BlockData, screens: MainPageScreens, pageKey: String?): MutableStateFlow<MainPageResult> {
        return loadBanners(data as BlocksData.BlockData.BannersColumn, screens, pageKey)
    }

    /**
     * Overwritten on every loadBanners call and read again by loadBlock and reloadClick.
     */
    var screens:MainPageScreens = MainPageScreens.MAIN_PAGE

    /**
     * Read once at construction, so later changes to the flag are not seen by this instance.
     */
    val adsMarkingEnabled: Boolean = feature.isEnabled(FeatureFlag.AdsMarking)

    init {
        // Registers the deep link under the BANNER_COLUMN uuid as soon as the delegate is created.
        setDeepLink(MainPageDelegateType.BANNER_COLUMN.uuid)
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeepers.scrollKeeperFor(id)

    fun trackPromoView(
        bannerAnalyticsItem: ViewsAnalyticsData?,
        adsToken: String,
        mainPage: Analytics.MainPageAnalytics?
    ) {
        // Nothing is reported when the item is null. A null position stays null instead of
        // becoming the text "null".
        bannerAnalyticsItem?.let { analyticsItem ->
            val promoBannerTrackable = PromoBannerTrackable(
                promoId = analyticsItem.id,
                promoName = analyticsItem.title,
                promoPosition = analyticsItem.position?.toString(),
                promoReferUrl = mainPage?.selectedCategory,
                promoCreativeToken = adsToken,
                creativeSlot = AnalyticsPage.MAIN.value,
                from = Analytics.BlockType.BANNERS_COLUMN.value
            )
            promoAnalytics.onPromoClosed(promoBannerTrackable)
        }
    }

    fun loadBanners(data: BlocksData.BlockData.BannersColumn, screens: MainPageScreens, pageKey: String?): MutableStateFlow<MainPageResult> {
        bannersColumn = data
        this.screens = screens
        this.pageKey = pageKey
        // Cancelling before the new launch means only the newest loader keeps writing to
        // bannersState.
        loadJob?.cancel()

        // On a zoo build, BannersColumnLoader is invoked with the launched coroutine scope.
        // Otherwise BannerColumnLoader.load() runs.
        loadJob = if (BuildConfigChecks.isZooBuild(buildConfigProvider))
            delegateScope.launch { BannersColumnLoader(data, this@BannersColumnDelegate)(this) }
        else
            delegateScope.launch { BannerColumnLoader(data, this@BannersColumnDelegate).load() }

        // Callers always get the same flow instance, so a reload updates the flow they already
        // collect.
        return bannersState
    }

    /** Loads the last bound column again; nothing happens before the first bind. */
    fun reloadClick() {
        bannersColumn?.let { loadBanners(it, screens, pageKey) }
    }

    fun onClickBanner(state: ImageItem.State) = onBannerStateChanged(this, state)

    companion object {
        // Data of any other type is ignored and produces no click.
        fun onBannerStateChanged(dm: BannersColumnDelegate, state: ImageItem.State) {
            when (val d = state.data) {
                is BannerClickDataMapper.BannerClickData -> {
                    dm.mainPageCommonNavAndAnalyticsDelegate.onBannerClick(d.url, d.bannerId, d.bannerName, d.adsToken, d.manPageBlockAnalytics)
                }
            }
        }
    }
}
