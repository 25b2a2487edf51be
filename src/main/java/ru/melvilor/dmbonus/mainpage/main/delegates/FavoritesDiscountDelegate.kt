/*
 * Loads the favorites-with-discount block for the main page and publishes it through one StateFlow
 * of MainPageResult. startLoading stores the block, screen and page id, cancels any running load
 * and launches a new one in delegateScope. loadItems turns a goods result into at most one mapped
 * block item and writes it, together with a load status, to itemsState. Reload requests from the
 * mapped block and from the goods delegate go back through reloadClick into startLoading with the
 * stored values. The many ProductDelegateView overrides return fixed values or do nothing.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.FavoritesDiscountBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2

class FavoritesDiscountDelegate(
    val getFavoritesProductsInteractor: ObserveFavoritesUseCase,
    val favoritesWithDiscountShelfMapper: FavoritesDiscountBlockMapper,
    val goodsDelegate: ProductDelegateImpl,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData.FavoritesDiscount>,
    ScrollKeeper.Provider,
    ProductDelegateView {

    /**
     * Backs scrollKeeperFor; this delegate passes itself as the scrollKeeperProvider of the block
     * built in loadItems.
     */
    val scrollProvider = ScrollKeeper.SimpleProvider()

    /**
     * Last block given to startLoading, kept so reloadClick can repeat the load; null until the
     * first startLoading call.
     */
    var discount: BlocksData.BlockData.FavoritesDiscount? = null
    var goodsState: Result2<GoodsList>? = null
    /**
     * Overwritten on every startLoading call and passed to the mapper in loadItems; stays null
     * when callers pass null.
     */
    var mainPageUuid: String? = null

    suspend fun loadItems(
        discount: BlocksData.BlockData.FavoritesDiscount,
        goodsState: Result2<GoodsList>
    ) {
        // The reload callback goes through reloadClick, so a retry from the block reuses the
        // stored block, screen and page id.
        val blockResult = BlockResult.ProductBlockResult(
            result = goodsState,
            blockData = discount,
            mainPageScreen = screens,
            ownerId = uuid,
            scrollKeeperProvider = this,
            goodsDelegate = goodsDelegate,
            onReloadCarousel = {
                reloadClick()
            }
        )
        // Goods clicks are routed to the main-page click handler, and button clicks come back to
        // this delegate through the two references.
        val blocks = favoritesWithDiscountShelfMapper.mapFavoritesWithDiscount(
            blockResult,
            GoodsClickReference(mainPageCommonNavAndAnalyticsDelegate),
            ButtonClickReference(this),
            mainPageUuid
        )

        // A null mapping yields an empty item list, but status still follows goodsState, so a
        // loading or error status can be published without items.
        itemsState.value = MainPageResult(
            items = blocks?.let { listOf(it) }.orEmpty(),
            status = goodsState.toLoadState()
        )
    }

    /**
     * Starts as MainPageResult.EMPTY; startLoading returns this same flow each time, so one
     * collector keeps seeing updates across reloads.
     */
    val itemsState = MutableStateFlow(MainPageResult.EMPTY)

    /**
     * Holds the current load so the next startLoading can cancel it; at most one load is kept
     * here.
     */
    var loadJob: Job? = null

    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    /**
     * Registers this delegate with the goods delegate and sets the block's deep link id once, at
     * construction.
     */
    init {
        goodsDelegate.attachProvider(this)
        setDeepLink(deepLink = MainPageDelegateType.FAVORITES_DISCOUNT.uuid)
    }

    /**
     * Does nothing until startLoading has run once, because discount is still null.
     */
    private fun reloadClick() {
        discount?.let { startLoading(it, screens, mainPageUuid) }
    }

    fun startLoading(
        discount: BlocksData.BlockData.FavoritesDiscount,
        screens: MainPageScreens,
        mainPageUuid: String?
    ): StateFlow<MainPageResult> {
        // Each call overwrites the page id, block and screen that reloadClick later reuses.
        this.mainPageUuid = mainPageUuid
        // Hands reloadClick to the goods delegate as the action for postponed goods.
        goodsDelegate.postponeAllGoods { reloadClick() }
        this.discount = discount
        this.screens = screens
        // Cancelling before launching keeps an older load from running alongside the new one and
        // writing into itemsState.
        loadJob?.cancel()
        loadJob = this.delegateScope.launch {
            FavoritesDiscountLoadLambda(this@FavoritesDiscountDelegate, discount).invoke()
        }
        // Returned at once, before the launched load has produced anything, so collectors first
        // see the current itemsState value.
        return itemsState
    }

    override suspend fun loadBlock(blockData: BlocksData.BlockData.FavoritesDiscount): Flow<MainPageResult> {
        // Only the block changes here; screen and page id keep their stored values, which are
        // MAIN_PAGE and null before any loadBlockForScreen call.
        return startLoading(blockData, this.screens, mainPageUuid)
    }

    override suspend fun loadBlockForScreen(
        blockData: BlocksData.BlockData.FavoritesDiscount,
        screens: MainPageScreens,
        mainPageUuid: String?
    ): Flow<MainPageResult> {
        return startLoading(blockData, screens, mainPageUuid)
    }

    override fun showError() {

    }

    override fun showAddedToCart() {

    }

    /**
     * Calls selectSize and then clear on the goods delegate before the base cleanup runs.
     */
    override fun onCleared() {
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        super.onCleared()
    }

    /**
     * Returns the parent's uuid when the parent listener is a DelegatingViewModel, otherwise an
     * empty string.
     */
    override fun getProductId2(): String {
        return (parentListener as? DelegatingViewModel)?.uuid.orEmpty()
    }

    override fun getAnalyticsPage() = AnalyticsPage.UNDEFINED

    /**
     * Returns -1 for every product id.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int {
        return -1
    }

    override fun onProductSelected(productId: ProductUniqueId) {}

    override fun isLoading(): Boolean = false

    override suspend fun loadState() = Unit

    override fun showProgress() {}

    override fun onRefresh2() {
    }

    override fun showSpinner() {

    }
    override fun hideProgress() {

    }
    override fun isInCart() = false
    override fun getProductName() = ""
    override fun isFavourite() = false
    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null
    override fun isAvailable() = false
    override fun updateCartView() {}
    override fun onCheckoutClick() {}
    override fun hideDialog() {}

    /**
     * Each id is looked up in scrollProvider, the provider handed to the mapped block in
     * loadItems.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollProvider.scrollKeeperFor(id)
    }
}
