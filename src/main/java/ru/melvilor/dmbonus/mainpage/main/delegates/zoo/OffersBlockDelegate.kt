/*
 * Loads the offers block of the main page, keeping one result state flow and at most one running
 * load job per block id. Both loadBlockForScreen and loadBlock remember the screen and anchor and
 * then launch loadOffersPage in the delegate scope. A later loadBlock therefore reuses the last
 * screen and anchor it saw. Each new load for an id cancels that id's earlier job, and callers get
 * back the same flow object across reloads. Scroll positions come from one shared
 * ScrollKeeper.SimpleProvider.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.mainpage.domain.offers.OffersListUseCase
import ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.MainPageMapperDependencies
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.offers.OffersFilter
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class OffersBlockDelegate(
    private val offersInteractor: OffersListUseCase,
    val offersMapper: MainPageMapperDependencies,
    private val feature: FeatureFlagManager,
    private val getPetsListUpdateMainUseCase: FilteredPetsListUseCase,
    val promoAnalytics: PromoReporter,
    private val deepLink: GoodsDeeplinks,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(), BlockLoader<BlocksData.BlockData.Offers>, ScrollKeeper.Provider {

    /**
     * Last anchor passed to loadBlockForScreen; loadBlock reuses it, and it stays null until the
     * first load.
     */
    private var screenId: String? = null
    private val scrollKeepers = ScrollKeeper.SimpleProvider()
    private var screen: MainPageScreens = MainPageScreens.MAIN_PAGE
    /**
     * One flow per block id, created on the first load and kept across reloads, so an observer
     * that already holds it keeps the same instance.
     */
    val flows: MutableMap<Int, MutableStateFlow<MainPageResult>> = mutableMapOf()
    private val loadJobs = mutableMapOf<Int, Job?>()

    init {
        setDeepLink(MainPageDelegateType.OFFERS.uuid)
    }

    override suspend fun loadBlockForScreen(
        block: BlocksData.BlockData.Offers,
        screens: MainPageScreens,
        anchor: String?
    ): MutableStateFlow<MainPageResult> {
        return loadOffersBlock(block, screens, anchor)
    }

    /**
     * Uses the screen and anchor remembered from the most recent load, which start as MAIN_PAGE
     * and null.
     */
    override suspend fun loadBlock(block: BlocksData.BlockData.Offers) = loadOffersBlock(block as BlocksData.BlockData.Offers, this.screen, this.screenId)

    private fun loadOffersBlock(
        block: BlocksData.BlockData.Offers,
        screens: MainPageScreens,
        anchor: String?
    ): MutableStateFlow<MainPageResult> {
        screen = screens
        screenId = anchor
        // The flow is created only when absent, so a reload does not replace the instance the
        // caller already holds.
        if (flows[block.id] == null) {
            flows[block.id] = MutableStateFlow(MainPageResult.EMPTY)
        }
        // Cancelling first means that after two quick loads of the same block id, only the second
        // job is still running.
        loadJobs[block.id]?.cancel()
        loadJobs[block.id] = getDelegateScope().launch {
            loadOffersPage(block = block, resultFlow = flows[block.id])
        }
        // The entry was set above, so the fallback only satisfies the nullable map lookup.
        return flows[block.id] ?: MutableStateFlow(MainPageResult.EMPTY)
    }

    suspend fun loadOffersPage(listId: List<String>? = null, categNaviList: List<String>? = null, block: BlocksData.BlockData.Offers, resultFlow: MutableStateFlow<MainPageResult>? = null) {
        // Without a passed flow, a throwaway empty one is used, which makes isNeedLoadingState
        // true.
        val flowForItem = resultFlow ?: MutableStateFlow<MainPageResult>(MainPageResult.EMPTY)
        // The query is fixed except for the optional list ids and category ids; it excludes
        // subscriptions and asks for at most 6 offers.
        val parameters = OffersListUseCase.Parameters(
            OffersFilter("zoozavr", listId, true, "now", "now", categNavi = categNaviList, excludeSubscription = true),
            limit = 6,
            isCreativeExpand = feature.isEnabled(FeatureFlag.AdsMarking),
            isNeedLoadingState = flowForItem.value.items.isEmpty(),
        )
        // Results go to OffersCollector together with this delegate and the block; resultFlow
        // itself is read only for the loading check above.
        offersInteractor.execute(parameters, GeneralExceptionHandlerParams.DEFAULT).collect(OffersCollector(this, block))
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the stored job references after the base class cleanup.
        loadJobs.clear()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        // Each id gets its keeper from the shared SimpleProvider.
        return scrollKeepers.scrollKeeperFor(id)
    }
}
