/*
 * Runs every sales-products shelf on the main page, keyed by block id. updateSalesProducts records
 * the block and returns a per-id state flow, which starts in LOADING on first use. It then
 * launches a SalesProductsLoader, cancelling any earlier job for that id. loadSalesProductsState
 * maps a result through the shelf mapper and publishes it into that same per-id flow. The search
 * query and screen are shared by all blocks, and the ProductDelegateView members give fixed
 * answers.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.mainpage.domain.pets.usecase.PetsListStrUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.SalesProductsBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2

class SalesProductsDelegate(
    internal val blockInteractor: BlockDetailsUseCase,
    private val salesProductsShelfMapper: SalesProductsBlockMapper,
    val goodsDelegate: ProductDelegateImpl,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val blockApmEventsProcessor: ApmBlockReporter,
    internal val petsSalesUpdateUseCase: PetsListStrUseCase
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData.SalesProductsList>,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(),
    ProductDelegateView {

    /**
     * Holds the last block data seen per id. The reload callbacks read it to re-run
     * updateSalesProducts.
     */
    val blocksById: LinkedHashMap<Int, BlocksData.BlockData.SalesProductsList> = LinkedHashMap()
    /**
     * Keeps one state flow per block id. Callers receive this exact instance, and later results
     * are written into it, so it is never replaced once created.
     */
    val salesStatesById: LinkedHashMap<Int, MutableStateFlow<MainPageResult>> = LinkedHashMap()
    val salesResultsById: LinkedHashMap<Int, Result2<BlocksData.BlockData>> = LinkedHashMap()

    private val initialState = MutableStateFlow(MainPageResult.EMPTY)

    /**
     * Each updateSalesProducts call overwrites this with its variant. The mapper and reloads use
     * the latest value, with null passed to the mapper as an empty string.
     */
    var searchQuery: String? = null

    /**
     * Also overwritten on each update, so reloads reuse the last screen seen.
     */
    var currentScreens: MainPageScreens = MainPageScreens.MAIN_PAGE

    /**
     * Tracks at most one load job per block id.
     */
    private val loadingJobsById: LinkedHashMap<Int, Job> = LinkedHashMap()

    /**
     * Registers this delegate as the goods delegate's provider and sets the deep link from the
     * sales-products delegate type's uuid.
     */
    init {
        goodsDelegate.attachProvider(this)
        setDeepLink(MainPageDelegateType.SALES_PRODUCTS.uuid)
    }

    /**
     * Builds the shelf item from a result and publishes it. A null item gives an empty list, and
     * the load state comes from the result. The callbacks passed in reload every known block
     * (onReloadCarousel) or only the clicked id (reloadClick).
     */
    suspend fun loadSalesProductsState(data: BlocksData.BlockData.SalesProductsList, result: Result2<*>) {
        val productsBlock: RecyclerItem? = salesProductsShelfMapper.buildSalesProductsBlock(
            BlockResult.ProductBlockResult(
                result,
                data,
                currentScreens,
                uuid,
                this,
                goodsDelegate,
                ::onReloadCarousel,
                mainPageCommonNavAndAnalyticsDelegate::openUrl
            ),
            mainPageCommonNavAndAnalyticsDelegate::onGoodsClick,
            ::reloadClick,
            searchQuery.orEmpty()
        )
        val blockState = listOfNotNull(productsBlock)

        val blockEmission = MainPageResult(blockState, result.toLoadState())

        // When a flow is already registered, it is updated in place so collectors of the returned
        // instance see the change. Otherwise a new flow is registered.
        if (salesStatesById[data.id] != null) {
            salesStatesById[data.id]?.value = blockEmission
        } else {
            salesStatesById[data.id] = MutableStateFlow(blockEmission)
        }
    }

    /**
     * Reloads every known block with the current screen and query.
     */
    private fun onReloadCarousel() {
        blocksById.values.forEach { updateSalesProducts(it, currentScreens, searchQuery) }
    }

    /**
     * Ids with no recorded block are ignored.
     */
    private fun reloadClick(id: Int) {
        blocksById[id]?.let { updateSalesProducts(it, currentScreens, searchQuery) }
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData.SalesProductsList,
        screens: MainPageScreens,
        variant: String?
    ): MutableStateFlow<MainPageResult> {
        return updateSalesProducts(data, screens, variant)
    }

    override suspend fun loadBlock(data: BlocksData.BlockData.SalesProductsList): MutableStateFlow<MainPageResult> {
        return updateSalesProducts(data, currentScreens, searchQuery)
    }

    /**
     * This function does not suspend: it returns the flow at once while loading goes on in
     * delegateScope. For example, calling it twice for id 5 cancels the first job, keeps the same
     * flow and launches a new loader.
     */
    fun updateSalesProducts(data: BlocksData.BlockData.SalesProductsList, screens: MainPageScreens, variant: String?): MutableStateFlow<MainPageResult> {
        searchQuery = variant
        // Goods handling is postponed with an action bound to this delegate before the new load is
        // set up.
        goodsDelegate.postponeAllGoods(ResultsCollectorAction(this))

        blocksById[data.id] = data
        currentScreens = screens

        val blockState = salesStatesById.getOrPut(data.id) {
            MutableStateFlow(MainPageResult(emptyList(), LoadState2.LOADING))
        }

        // Cancels the earlier job so only the newest launched job is tracked for this id.
        loadingJobsById[data.id]?.cancel()
        loadingJobsById[data.id] = delegateScope.launch {
            SalesProductsLoader(this@SalesProductsDelegate, data).load()
        }

        return blockState
    }

    /**
     * This and the ProductDelegateView members up to getAnalyticsPage do nothing or return fixed
     * values.
     */
    override fun isLoading(): Boolean = false

    override fun showProgress() {}

    /**
     * Falls back to an empty string when the parent listener is not a DelegatingViewModel.
     */
    override fun getProductId2(): String =
        (parentListener as? DelegatingViewModel)?.uuid ?: ""

    override fun hideProgress() {}

    override fun hideDialog() {}

    override fun isFavourite(): Boolean = false

    override fun onRefresh2() {}

    override fun updateCartView() {}

    override fun showSpinner() {}

    override fun showError() {}

    override fun showAddedToCart() {}

    override fun isInCart(): Boolean = false

    override fun isAvailable(): Boolean = false

    override fun getProductName(): String? = ""

    override fun getProductCount(id: ProductUniqueId): Int = -1

    override fun onProductSelected(id: ProductUniqueId) {}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override suspend fun loadState() = Unit

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    override fun onCleared() {
        // The goods delegate is cleared (its provider detached) before the base cleanup.
        goodsDelegate.clear()
        super.onCleared()
    }

}
