/*
 * Loads recommendation shelf blocks for the main page and exposes each block's UI state as its own
 * state flow, keyed by block id. loadRecommendations stores the block, cancels any earlier request
 * for that id and launches a collector on the shelf presenter's product stream. Each emission is
 * mapped into a recycler item by emitItemState and then reported by processActions. A single
 * shared collector on the required-address store reloads every stored block whenever the address
 * is non-null. The class also acts as the product delegate's view with fixed answers, and
 * onCleared empties all maps and stops the address collector.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.marketing

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore2
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.main.delegates.toLoadState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class RecommendationsViewModel(
    private val shelfDelegate: RetailRocketShelfPresenter,
    private val goodsDelegate: ProductDelegateImpl,
    private val configProvider: BuildConfigProvider,
    private val eventsProcessor: ApmBlockReporter,
    private val exchanger: DataMediator,
    private val requiredAddressManager: RequiredAddressStore2,
) : BaseDelegate(),
    ProductDelegateView,
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    /**
     * Overwritten on each loadRecommendations call and reused by loadBlock and by
     * address-triggered reloads, so those always take the most recent screen and source.
     */
    var screen = MainPageScreens.MAIN_PAGE

    /**
     * One address collector shared by all blocks, started by the first load and kept until
     * onCleared.
     */
    private var collectJob: Job? = null
    private var source: String? = null


    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    private suspend fun processActions(blockData: BlocksData.BlockData.Recommendations, data: Result2<RecommendShelfState>) {
        // Reporting failures are only logged
        runCatching {
            eventsProcessor.reportBlock(data, blockData)
        }.exceptionOrNull()?.let { AppLogger.log(it) }
    }

    /**
     * Holds the last emission per block id that carried data; emissions without data never
     * overwrite it.
     */
    @JvmField val domainContexts = mutableMapOf<Int, Result2<RecommendShelfState>>()
    /**
     * Every block ever loaded, kept so an address change can reload all of them.
     */
    @JvmField val recommendationsById = mutableMapOf<Int, BlocksData.BlockData.Recommendations>()
    /**
     * One flow per block id, created once and then updated in place so subscribers keep receiving
     * reloads.
     */
    private val statesById = mutableMapOf<Int, MutableStateFlow<MainPageResult>>()
    private val jobsById = mutableMapOf<Int, Job>()

    init {
        setDeepLink(MainPageDelegateType.RECOMMENDATIONS.uuid)
        goodsDelegate.attachProvider(this)
        exchanger.observeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", MarketingVisibilityObserver(this))
    }




    suspend fun emitItemState(blockData: BlocksData.BlockData.Recommendations, data: Result2<RecommendShelfState>) {
        val state = data.getDataOrNull()
        // An emission without data returns here, so the block's flow keeps its previous value,
        // EMPTY_STATE on a first load.
        if (state == null) return

        // The shelf maps to at most one item, so items holds zero or one element.
        val item = shelfDelegate.mapShelf(state, this, source) as RecyclerItem?
        val items = listOfNotNull(item)


        val loadState = data.toLoadState()
        val result = MainPageResult(items, loadState)

        domainContexts[blockData.id] = data

        // If the job emits before loadRecommendations reaches getOrPut, this branch creates the
        // flow and getOrPut then returns that same instance.
        val stateFlow = statesById[blockData.id]
        if (stateFlow != null) {
            stateFlow.value = result
        } else {
            statesById[blockData.id] = MutableStateFlow(result)
        }
    }

    fun loadRecommendations(
        blockData: BlocksData.BlockData.Recommendations,
        screen: MainPageScreens,
        source: String?,
    ): MutableStateFlow<MainPageResult> {
        this.screen = screen
        this.source = source


        recommendationsById[blockData.id] = blockData


        val goodsDelegateJob = collectJob
        // The elvis keeps an existing collector, so repeated loads never start a second one.
        collectJob = goodsDelegateJob ?: delegateScope.launch {
            // A StateFlow hands its current value first, so a non-null address at subscription
            // also reloads every stored block once.
            requiredAddressManager.stateFlow.collect { address ->
                if (address != null) {
                    // Each reload cancels and restarts that block's job through the same path as a
                    // normal load.
                    recommendationsById.values.forEach { data ->
                        loadRecommendations(
                            data,
                            this@RecommendationsViewModel.screen,
                            this@RecommendationsViewModel.source,
                        )
                    }
                }
            }
        }

        // Runs on every call, including each reload triggered by the address collector.
        goodsDelegate.postponeAllGoods(MarketingActionRunner(this, 0))

        // Restart loading of this block, dropping the previous request
        jobsById[blockData.id]?.cancel()
        // Each emission updates the block's flow before it is reported, so a reporting failure
        // cannot block the UI state.
        jobsById[blockData.id] = delegateScope.launch {
            shelfDelegate.loadProductsId(goodsDelegate, blockData).collect { data ->
                emitItemState(blockData, data)
                processActions(blockData, data)
            }
        }

        // Callers get the block's flow at once; it starts as EMPTY_STATE and is filled as the job
        // emits.
        return statesById.getOrPut(blockData.id) {
            MutableStateFlow(EMPTY_STATE)
        }
    }

    override suspend fun loadState() = Unit

    override suspend fun loadBlock(data: BlocksData.BlockData): MutableStateFlow<MainPageResult>? {
        // Any block type other than Recommendations fails this cast with ClassCastException; the
        // last stored screen and source are reused.
        return loadRecommendations(data as BlocksData.BlockData.Recommendations, screen, source)
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screen: MainPageScreens,
        source: String?,
    ): MutableStateFlow<MainPageResult>? {
        return loadRecommendations(data as BlocksData.BlockData.Recommendations, screen, source)
    }

    override fun isAvailable(): Boolean = false

    override fun isLoading(): Boolean = false

    /**
     * Yields the parent's uuid only when the parent listener is a DelegatingViewModel, otherwise
     * an empty string.
     */
    override fun getProductId2(): String = (parentListener as? DelegatingViewModel)?.uuid.orEmpty()

    override fun isFavourite(): Boolean = false

    override fun isInCart(): Boolean = false

    override fun getProductName(): String = ""

    override fun getProductCount(goodsId: ProductUniqueId) = -1

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.MAIN

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun hideDialog() {}

    override fun updateCartView() {}

    override fun showSpinner() {}

    override fun showError() {}

    override fun showAddedToCart() {}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun onRefresh2() {

    }

    override fun onCheckoutClick() {
    }


    override fun scrollKeeperFor(id: String) =
        scrollKeeperProvider.scrollKeeperFor(id)

    override fun onCleared() {
        // Removes the key observed in init.
        exchanger.removeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        goodsDelegate.selectSize()
        goodsDelegate.clear()

        shelfDelegate.clearState()
        domainContexts.clear()
        recommendationsById.clear()
        statesById.clear()
        jobsById.clear()
        // Nulling the job lets a later loadRecommendations start a fresh address collector.
        collectJob?.cancel()
        collectJob = null
        super.onCleared()
    }

    override fun onProductSelected(productId: ProductUniqueId) {
    }

    companion object {
        /**
         * A single shared instance, an empty list in the SUCCESS state, used as the first value of
         * every new block flow.
         */
        val EMPTY_STATE = MainPageResult(emptyList(), LoadState2.SUCCESS)
    }

}
