/*
 * Loads recommendation banners for main-page blocks and hands each block a MutableStateFlow that
 * gets its render state. loadBanner first checks that the banner's placement is enabled, then
 * records the screen and origin, and starts one coroutine per block id, cancelling any earlier
 * one. That coroutine builds the banner input, loads it through the BannerController, reports the
 * outcome to ApmBlockReporter, and maps the state to view items. The three maps are keyed by block
 * id, and the screens and origin fields are shared by every banner, so the last call sets them for
 * all later loads and reloads.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.banner

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.main.delegates.banner.interactor.BannerInteractor
import ru.melvilor.dmbonus.mainpage.main.delegates.toLoadState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerInput
import ru.melvilor.dmbonus.retailrocket.api.banner.placement.HomeMainPlacements
import ru.melvilor.dmbonus.retailrocket.banner.presentation.BannerController
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.domain.Result2

class RecommendationBannerDelegate(
    private val bannerDelegate: BannerController,
    private val bannerPlacementEnabled: BannerInteractor,
    private val eventsProcessor: ApmBlockReporter,
    private val deepLink: GoodsDeeplinks,
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData.RecommendationBanner>,
    ScrollKeeper.Provider {

    companion object {
        /**
         * One shared instance with no items and a SUCCESS status: it is the placeholder before a
         * load finishes and the value published when a banner turns out to be absent.
         */
        val EMPTY_STATE = MainPageResult(emptyList(), LoadState2.SUCCESS)
    }

    /**
     * Scroll state is kept per id string; the view mapper reaches it because this delegate passes
     * itself as the keeper provider.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    private val banners = mutableMapOf<Int, BlocksData.BlockData.RecommendationBanner>()
    private val bannerFlows = mutableMapOf<Int, MutableStateFlow<MainPageResult>>()
    private val bannerJobs = mutableMapOf<Int, Job>()
    var origin: String? = null
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    init {
        setDeepLink(MainPageDelegateType.RECOMMENDATION_BANNER.uuid)
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Banner clicks are routed here, so every deep link opened from a banner is tagged with the
     * main-page source.
     */
    private fun gotoDeepLink(link: String) {
        deepLink.handleWithAnalytics(link, Analytics.GoodsViewFrom.MAIN())
    }

    private suspend fun reportBanner(
        banner: BlocksData.BlockData.RecommendationBanner,
        result: Result2<*>,
    ) {
        // Reporting failures are only logged, so a monitoring error cannot stop the banner from
        // being published.
        try {
            eventsProcessor.reportBlock(
                result = result,
                data = banner,
            )
        } catch (th: Throwable) {
            AppLogger.logException(th)
        }
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData.RecommendationBanner,
        screens: MainPageScreens,
        origin: String?,
    ): MutableStateFlow<MainPageResult>? = loadBanner(data, screens, origin)

    override suspend fun loadBlock(data: BlocksData.BlockData.RecommendationBanner): MutableStateFlow<MainPageResult>? =
        loadBanner(data, screens, origin)

    fun loadBanner(
        banner: BlocksData.BlockData.RecommendationBanner,
        screens: MainPageScreens,
        origin: String?,
    ): MutableStateFlow<MainPageResult>? {
        // An unknown placement code gives a null key, and the map lookup on it is not true, so the
        // banner is treated as disabled.
        val clickOutPage = BannerListModel.BannerClickOutPage.entries
            .firstOrNull { it.code == banner.placement }
        val isCanShow = bannerPlacementEnabled.clickAction[clickOutPage] == true
        // A disabled banner gets no flow, no job and no map entries.
        if (!isCanShow) return null

        this.screens = screens
        this.origin = origin

        banners[banner.id] = banner
        // Cancelling the earlier job for this id keeps a stale load from overwriting the newer
        // result.
        bannerJobs[banner.id]?.cancel()
        bannerJobs[banner.id] = delegateScope.launch {
            val placement = HomeMainPlacements.placementsLazy.value
                .firstOrNull { it.id == banner.placement }

            val bannerInput = placement?.let {
                RecommendBannerInput(
                    bannerPlacement = it,
                    bannerFromScreen = Analytics.CatalogSource.MAIN,
                    bannerRequest = RecommendBannerInput.BannerRequest(
                        placementIds = null,
                    ),
                    bannerContent = RecommendBannerInput.BannerContent(
                        isVisible = true,
                        width = 16,
                        height = 16,
                        onReload = RecommendationBannerLauncher(this@RecommendationBannerDelegate, banner),
                        onBannerClick = this@RecommendationBannerDelegate::gotoDeepLink,
                    )
                )
            }

            // Without a matching placement the job ends early, and the returned flow keeps
            // EMPTY_STATE.
            if (bannerInput == null) return@launch

            val state = bannerDelegate.loaderHolder.loader(bannerInput)

            // Collectors first see EMPTY_STATE, then the flow is dropped so the next load for this
            // id creates a new one.
            if (state == null) {
                banners.remove(banner.id)
                bannerFlows[banner.id]?.value = EMPTY_STATE
                bannerFlows.remove(banner.id)
                return@launch
            }

            // A failed banner becomes Error, and toLoadState later turns it into the block's load
            // status.
            val loadStatus = if (state.isBannerFailure) {
                Result2.Error(Exception(state.bannerThrowable))
            } else {
                Result2.Success(state)
            }
            reportBanner(banner, loadStatus)
            if (loadStatus is Result2.Success) {
                // Reported only when the loaded banner has no content
                val bannerData = state.bannerContent
                if (bannerData == null || bannerData.bannerModel.data.isEmpty()) {
                    try {
                        eventsProcessor.reportHiddenBlocks(banner, 0)
                    } catch (tr: Throwable) {
                        AppLogger.logException(tr)
                    }
                }
            }
            // listOfNotNull leaves items empty when the mapper yields nothing, while the status
            // still reflects the load result.
            val result = MainPageResult(
                items = listOfNotNull(
                    bannerDelegate.viewMapperHolder.viewMapper.mapToState(
                        bannerState = state,
                        keeperProvider = this@RecommendationBannerDelegate,
                        paddingsKey = this@RecommendationBannerDelegate.origin,
                    )
                ),
                status = loadStatus.toLoadState(),
            )

            // The running job and the return below share a single flow per id, whichever of them
            // creates it first.
            val flow = bannerFlows[banner.id]
            if (flow != null) {
                flow.value = result
            } else {
                bannerFlows[banner.id] = MutableStateFlow(result)
            }
        }

        return bannerFlows.getOrPut(banner.id) { MutableStateFlow(EMPTY_STATE) }
    }

    /**
     * Clears the controller and drops all per-banner state, so later loads begin with empty maps.
     */
    override fun onCleared() {
        super.onCleared()
        bannerDelegate.clear()
        banners.clear()
        bannerFlows.clear()
        bannerJobs.clear()
    }
}
