/*
 * Shows the previously purchased products block. load records the block, screen and deep link and
 * hands the onAdded callback to the shared ProductDelegateImpl through postponeAllGoods. It then
 * cancels any earlier job and launches PurchasedLoader. loadPurchasedItems maps a goods result
 * into at most one item and publishes it with a load status on stateFlow. The class also acts as
 * the ProductDelegateView that goodsDelegate is attached to, and most of those view methods return
 * fixed values.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.purchasedproducts.PurchasedProductsUseCase
import ru.melvilor.dmbonus.mainpage.mapper.PurchasedBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData.BlockData
import ru.melvilor.dmbonus.model.blocks.BlocksData.BlockData.Purchased
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter

class PurchasedProductsDelegate(
    internal val purchasedProductsInteractor: PurchasedProductsUseCase,
    private val purchasedProductsShelfMapper: PurchasedBlockMapper,
    private val goodsDelegate: ProductDelegateImpl,
    internal val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(), BlockLoader<BlockData>, ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(), ProductDelegateView {

    var block: Purchased? = null
    var purchasedGoods: Result2<PreviouslyPurchasedGoods>? = null
    var sourceUuid: String? = null
    private var loadJob: Job? = null

    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    val stateFlow = MutableStateFlow(MainPageResult.EMPTY)

    init {
        // Attaches this view in init, so goodsDelegate has it before the first load calls
        // postponeAllGoods.
        goodsDelegate.attachProvider(this)
        setDeepLink(MainPageDelegateType.PURCHASED_PRODUCTS.uuid)
    }

    /**
     * Reports the product found by getProductId2, together with the block title, to the parent. It
     * does nothing when the parent is not a DelegatingViewModel. The trailing Unit keeps the
     * lambda's return type Unit.
     */
    private val onAdded = {
        (parentListener as? DelegatingViewModel)?.onProductAddedToCart(
            goodsDelegate.getGoodsById(getProductId2()).result,
            block?.title
        )
        Unit
    }

    /**
     * Reuses the screen and deep link from the last load. The cast throws for any block other than
     * Purchased.
     */
    override suspend fun loadBlock(conf: BlockData) = load(conf as Purchased, screens, sourceUuid)
    override suspend fun loadBlockForScreen(block: BlockData, screen: MainPageScreens, deepLink: String?) = load(block as Purchased, screen, deepLink)

    fun load(
        block: Purchased,
        screen: MainPageScreens,
        deepLink: String?
    ): StateFlow<MainPageResult> {
        sourceUuid = deepLink
        this.block = block
        screens = screen
        // Called on every load, before the new job starts, always with the same callback.
        goodsDelegate.postponeAllGoods(onAdded)
        loadJob?.cancel()
        // The previous job is cancelled just above, so only the latest PurchasedLoader stays
        // active.
        loadJob = delegateScope.launch {
            PurchasedLoader(this@PurchasedProductsDelegate, block).load()
        }
        return stateFlow
    }

    /**
     * Reached only through the onReloadCarousel callback given to the mapper. It does nothing
     * before the first load.
     */
    private fun reloadClick() {
        block?.let { load(it, screens, sourceUuid) }
    }

    suspend fun loadPurchasedItems(block: Purchased, goods: Result2<PreviouslyPurchasedGoods>) {
        // The mapper reads the current screens and sourceUuid fields. These already hold the
        // values from the load that started this call, unless a newer load has replaced them.
        val item = purchasedProductsShelfMapper.mapPurchasedBlock(
            BlockResult.ProductBlockResult(
                result = goods,
                blockData = block,
                mainPageScreen = screens,
                ownerId = uuid,
                scrollKeeperProvider = this,
                goodsDelegate = goodsDelegate,
                onReloadCarousel = ::reloadClick,
                onButtonUrlClick = mainPageCommonNavAndAnalyticsDelegate::openUrl,
            ),
            GoodsClickReference(mainPageCommonNavAndAnalyticsDelegate),
            sourceUuid
        )

        // listOfNotNull turns a null mapper result into an empty list, while status is still
        // derived from goods.
        stateFlow.value = MainPageResult(
            items = listOfNotNull(item),
            status = goods.toLoadState()
        )
    }

    /**
     * Returns an empty string when the parent is not a DelegatingViewModel or its uuid is null.
     */
    override fun getProductId2(): String =
        (parentListener as? DelegatingViewModel)?.uuid ?: ""

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    /**
     * Calls selectSize and clear on goodsDelegate before the base cleanup runs.
     */
    override fun onCleared() {
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        super.onCleared()
    }

    override suspend fun loadState() = Unit

    override fun showProgress() = Unit
    override fun onRefresh2() = Unit

    override fun onProductSelected(productId: ProductUniqueId) = Unit
    override fun isFavourite(): Boolean = false
    override fun isAvailable(): Boolean = false
    override fun isInCart(): Boolean = false
    override fun isLoading(): Boolean = false
    override fun onCheckoutClick() = Unit
    /**
     * Returns -1 for every product instead of a real count.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1
    override fun updateCartView() = Unit
    override fun showError() = Unit
    override fun hideProgress()=Unit
    override fun showSpinner()=Unit
    override fun hideDialog()=Unit
    override fun showAddedToCart() =Unit
    override fun getProductName(): String = ""
}
