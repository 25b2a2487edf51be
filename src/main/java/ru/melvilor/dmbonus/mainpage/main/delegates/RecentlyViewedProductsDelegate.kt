/*
 * Loads the recently viewed products block and publishes it as a one-block MainPageResult through
 * itemsFlow. bindBlock and loadBlock cancel any running load and launch
 * RecentlyViewedProductsLoader, which calls back into this delegate. loadItems maps the result
 * with one of two mappers, depending on whether the build is a zoo build. The delegate registers
 * itself with the product delegate as its view, and most of those view callbacks do nothing or
 * return fixed values.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsUseCase
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.RecentlyViewedProductsMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RecentlyViewedProductsDelegate(
    val getRecentlyViewedProductsInteractor: RecentlyViewedProductsUseCase,
    val rocketAnalyticsInteractor: RocketAnalytics,
    private val mainPageRecentlyViewedProductsMapper: RecentlyViewedProductsMapper,
    private val goodsDelegate: ProductDelegateImpl,
    private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val navGoodsList: GoodsListController,
    val navAuthorization: AuthNavigator,
    val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider, ProductDelegateView {

    /**
     * Last bound block; reloadClick needs it set, because casting it while still null throws.
     */
    var products: BlocksData.BlockData.RecentlyViewedProducts? = null
    var recentlyViewedState: Result2<RecentlyViewedProducts>? = null
    private var loadJob: Job? = null
    var screenUuid: String? = null

    val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    var screens = MainPageScreens.MAIN_PAGE

    val itemsFlow = MutableStateFlow(MainPageResult.EMPTY)

    /**
     * Registers this delegate as the view that goodsDelegate reports to.
     */
    init {
        goodsDelegate.attachProvider(this)
        setDeepLink(MainPageDelegateType.RECENTLY_VIEWED.uuid)
    }

    /**
     * Goes through loadBlock, so unlike bindBlock it keeps the current screen and uuid and does
     * not postpone goods.
     */
    fun reloadClick() {
        delegateScope.launch { loadBlock(products as BlocksData.BlockData) }
    }

    private fun recommendationAddToBasket(model: RecommendationModel, price: BigDecimal) {
    }

    private fun recommendationBlockClick(model: RecommendationModel, price: BigDecimal) {
    }

    private fun gotoRecentlyViewed() {
    }

    /**
     * Replaces the whole flow value. listOfNotNull leaves the item list empty if the mapper
     * returns null, while the load state still comes from state. The block result carries the
     * delegate's own uuid, but the mapper gets screenUuid, with null turned into an empty string.
     */
    suspend fun loadItems(data: BlocksData.BlockData.RecentlyViewedProducts, state: Result2<RecentlyViewedProducts>) {
        itemsFlow.value = MainPageResult(
            listOfNotNull(
                if (buildConfigProvider.isZooBuild()) {
                    mainPageRecentlyViewedProductsMapper.mapRecentlyViewedBlockWithDelegates(
                        BlockResult.ProductBlockResult(
                            result = state,
                            blockData = data,
                            mainPageScreen = screens,
                            ownerId = uuid,
                            scrollKeeperProvider = this,
                            goodsDelegate = goodsDelegate,
                            onReloadCarousel = ::reloadClick,
                        ),
                        onGoodsClick = GoodsClickHandler(mainPageCommonNavAndAnalyticsDelegate),
                        onRecommendationClick = RecommendationClickReference(this),
                        onRecommendationClickAdapter = RecommendationClickAdapter(this),
                        onRecentlyViewedAllClick = RecentlyViewedClickHandler(this),
                        ownerId = screenUuid.orEmpty(),
                    )
                } else {
                    mainPageRecentlyViewedProductsMapper.mapRecentlyViewedBlock(
                        BlockResult.ProductBlockResult(
                            result = state,
                            blockData = data,
                            mainPageScreen = screens,
                            ownerId = uuid,
                            scrollKeeperProvider = this,
                            goodsDelegate = goodsDelegate,
                            onReloadCarousel = ::reloadClick,
                        ),
                        goodsHandler = GoodsHandler(mainPageCommonNavAndAnalyticsDelegate),
                        ownerId = screenUuid.orEmpty(),
                    )
                }
            ),
            state.toLoadState()
        )
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screen: MainPageScreens,
        screenUuid: String?,
    ): StateFlow<MainPageResult> {
        return bindBlock(data as BlocksData.BlockData.RecentlyViewedProducts, screen, screenUuid)
    }

    override suspend fun loadBlock(data: BlocksData.BlockData): StateFlow<MainPageResult> {
        // Smart-cast cast; a different block type throws ClassCastException before any state is
        // touched.
        data as BlocksData.BlockData.RecentlyViewedProducts
        loadJob?.cancel()
        loadJob = delegateScope.launch { RecentlyViewedProductsLoader(this@RecentlyViewedProductsDelegate, data).run { loadProducts() } }
        products = data
        return itemsFlow
    }

    /**
     * The full entry point: it records the screen and uuid that loadItems later reads, postpones
     * goods and then restarts the load.
     */
    fun bindBlock(
        data: BlocksData.BlockData.RecentlyViewedProducts,
        screens: MainPageScreens,
        screenUuid: String?
    ): StateFlow<MainPageResult> {
        this.screenUuid = screenUuid
        products = data
        this.screens = screens
        // The goods of the current items are postponed before their items are rebuilt.
        goodsDelegate.postponeAllGoods(null)
        loadJob?.cancel()
        loadJob = delegateScope.launch { RecentlyViewedProductsLoader(this@RecentlyViewedProductsDelegate, data).run { loadProducts() } }
        return itemsFlow
    }

    override fun onCleared() {
        // Calls selectSize and clear on the shared product delegate before the base class tears
        // down its own state.
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        super.onCleared()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    /**
     * Product view callbacks from here on give fixed answers, so the product delegate sees no
     * page, name, favourite, cart or loading state from this block.
     */
    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    /**
     * The parent view model's uuid, or an empty string when the parent is missing or is not a
     * DelegatingViewModel.
     */
    override fun getProductId2(): String = (parentListener as? DelegatingViewModel)?.uuid ?: ""

    override fun getProductViewFrom(): Analytics.ProductViewFrom? {
        return null
    }

    /**
     * Gives -1 for every product.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1

    override fun onProductSelected(productId: ProductUniqueId) {
    }

    override fun updateCartView() {
    }

    override fun onRefresh2() {
    }

    override fun showError() {
    }

    override fun showSpinner() {
    }

    override fun hideProgress() {
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun getProductName(): String {
        return ""
    }

    override fun isFavourite(): Boolean {
        return false
    }

    override fun hideDialog() {
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun isInCart(): Boolean {
        return false
    }

    override fun showAddedToCart() {
    }

    override fun showProgress() {
    }

    /**
     * No work of its own; loading starts only through loadBlock or bindBlock.
     */
    override suspend fun loadState() = Unit
}
