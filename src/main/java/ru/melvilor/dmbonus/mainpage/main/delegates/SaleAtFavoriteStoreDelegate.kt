/*
 * Supplies the main page block of products on sale at the favorite store as a flow of
 * MainPageResult. bindSaleBlock stores the block, screen and screen uuid, cancels any earlier load
 * job and starts SaleAtFavoriteStoreLoader in delegateScope, returning dataFlow at once.
 * loadSaleItems maps a Result2 through SaleAtFavoriteStoreMapper and publishes the items and load
 * state to dataFlow. The fields saleAtFavoriteStore and saleFavoriteStoreState are shared with a
 * postponed goods callback, which reruns loadSaleItems only when both are set.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.mainpage.domain.shops.LoadShopsUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.SaleAtFavoriteStoreMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel

class SaleAtFavoriteStoreDelegate(val getSaleAtFavoriteStoreInteractor: LoadShopsUseCase,
                                  private val saleAtFavoriteStoreMapper: SaleAtFavoriteStoreMapper,
                                  private val goodsDelegate: ProductDelegateImpl,
                                  val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
                                  private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
                                  val blockApmEventsProcessor: ApmBlockReporter
): BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider,
    ProductDelegateView {

    /**
     * Read by the postponed goods callback together with saleAtFavoriteStore; while either is null
     * that callback does nothing.
     */
    var saleFavoriteStoreState: Result2<SaleFavoriteStore>? = null
    var saleAtFavoriteStore: BlocksData.BlockData.SaleAtFavoriteStore? = null
    var screenUuid: String? = null
    private var loadJob: Job? = null
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    /**
     * Starts as MainPageResult.EMPTY, and every bind returns this same instance, so a collector
     * keeps getting updates across reloads.
     */
    val dataFlow: MutableStateFlow<MainPageResult> = MutableStateFlow(MainPageResult.EMPTY)

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Attaches this delegate as provider before any block is bound, so goodsDelegate can call the
     * ProductDelegateView methods below.
     */
    init {
        goodsDelegate.attachProvider(this)
        setDeepLink(MainPageDelegateType.SALE_FAVORITE_STORE.uuid)
    }

    /**
     * The cast throws ClassCastException if a different BlockData subtype is passed.
     */
    override suspend fun loadBlockForScreen(data: BlocksData.BlockData, screens: MainPageScreens, screenUuid: String?): MutableStateFlow<MainPageResult> =
        bindSaleBlock(data as BlocksData.BlockData.SaleAtFavoriteStore, screens, screenUuid)

    /**
     * Reuses the screens and screenUuid from the previous bind; before any bind these are
     * MAIN_PAGE and null.
     */
    override suspend fun loadBlock(data: BlocksData.BlockData) = bindSaleBlock(data as BlocksData.BlockData.SaleAtFavoriteStore, screens, screenUuid)

    fun bindSaleBlock(
        data: BlocksData.BlockData.SaleAtFavoriteStore,
        screens: MainPageScreens,
        screenUuid: String?
    ): MutableStateFlow<MainPageResult> {
        this.screenUuid = screenUuid
        // The callback reads both fields when it runs rather than when it is registered, so it
        // uses whatever block and result are current then.
        goodsDelegate.postponeAllGoods {
            val block = saleAtFavoriteStore
            val state = saleFavoriteStoreState
            if (block != null && state != null) {
                delegateScope.launch { loadSaleItems(block, state) }
            }
        }
        saleAtFavoriteStore = data
        this.screens = screens
        // Cancelling the previous job keeps at most one loader running for this delegate, for
        // example when reloadClick rebinds while a load is still in progress.
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            SaleAtFavoriteStoreLoader(this@SaleAtFavoriteStoreDelegate, data)()
        }
        return dataFlow
    }

    override suspend fun loadState() = Unit

    override fun onRefresh2() {}

    suspend fun loadSaleItems(
        saleFavoriteStore: BlocksData.BlockData.SaleAtFavoriteStore,
        saleFavoriteStoreState: Result2<SaleFavoriteStore>
    ) {
        // A null block item from the mapper becomes an empty list, so dataFlow still gets a result
        // carrying the load state.
        val items = saleAtFavoriteStoreMapper.createBlockItem(BlockResult.ProductBlockResult(
            result = saleFavoriteStoreState,
            blockData = saleFavoriteStore,
            scrollKeeperProvider = this,
            ownerId = uuid,
            mainPageScreen = screens,
            goodsDelegate = goodsDelegate,
            onReloadCarousel = ::reloadClick,
            onButtonUrlClick = mainPageCommonNavAndAnalyticsDelegate::openUrl
        ), mainPageCommonNavAndAnalyticsDelegate::onGoodsClick, R.string.main_page_products_on_sale_at_favorite_store_title_text, screenUuid)
            ?.let(::listOf) ?: emptyList()
        // Items and load state come from the same Result2, so an error or loading result is
        // published even with no items.
        dataFlow.value = MainPageResult(items, saleFavoriteStoreState.toLoadState())
    }

    /**
     * Passed to the mapper as onReloadCarousel; rebinds with the stored screen values and is a
     * no-op until a block has been bound.
     */
    private fun reloadClick() {
        val block = saleAtFavoriteStore ?: return
        bindSaleBlock(block, screens, screenUuid)
    }

    /**
     * Empty string when the parent listener is not a DelegatingViewModel.
     */
    override fun getProductId2(): String = (parentListener as? DelegatingViewModel)?.uuid ?: ""

    /**
     * Constant answers: this delegate reports no availability, favourite, name, cart or loading
     * state of its own.
     */
    override fun isAvailable(): Boolean = false

    override fun isFavourite(): Boolean = false

    override fun getProductName(): String = ""

    override fun isInCart(): Boolean = false

    /**
     * Returns -1 for every goods id.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1

    override fun isLoading(): Boolean = false

    override fun onProductSelected(productId: ProductUniqueId) {/* stub */}

    override fun updateCartView() {/* stub */}

    override fun showAddedToCart() {/* stub */}

    override fun showError() {/* stub */}

    override fun showProgress() {/* stub */}

    override fun showSpinner() {/* stub */}

    override fun hideDialog() {/* stub */}

    override fun hideProgress() {/* stub */}

    override fun onCheckoutClick() {/* stub */}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    /**
     * Clears goodsDelegate before super.onCleared, whose effect on delegateScope is not shown
     * here.
     */
    override fun onCleared() {
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        super.onCleared()
    }
}
