/*
 * Builds the main page's favourites block. updateFavorites stores the block data, screen and
 * screen id, cancels any earlier load, and launches loadFavoritesItems in the delegate scope.
 * loadFavoritesItems maps the data through FavoritesBlockMapper and writes the result into state.
 * Both BlockLoader entry points go through updateFavorites and return that same state flow, so
 * callers see later loads without subscribing again. The delegate registers itself with
 * goodsDelegate at construction, passes itself to the mapper as scroll keeper provider and
 * callback target, and releases goodsDelegate when cleared.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.FavoritesBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.domain.Result2

class FavoritesBlockDelegate(
    private val getFavoritesProductsInteractor: ObserveFavoritesUseCase,
    private val favoritesShelfMapper: FavoritesBlockMapper,
    private val goodsDelegate: ProductDelegateImpl,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val blockApmEventsProcessor: ApmBlockReporter,
    val buildConfigProvider: BuildConfigProvider,
) : BaseDelegate(), BlockLoader<BlocksData.BlockData.Favorites>, ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(), ProductDelegateView {

    /**
     * Starts as EMPTY, and each finished load replaces the whole value, so a collector sees EMPTY
     * until the first mapping completes.
     */
    val state = MutableStateFlow(MainPageResult.EMPTY)
    var favorites: BlocksData.BlockData.Favorites? = null
    var goodsList: Result2<GoodsList>? = null
    /**
     * screens and screenId keep the arguments of the last updateFavorites call; before any call,
     * loadBlock maps for MAIN_PAGE with a null screen id.
     */
    var screens = MainPageScreens.MAIN_PAGE
    var screenId: String? = null

    init {
        // Registering this as provider lets goodsDelegate call the ProductDelegateView methods
        // below.
        goodsDelegate.attachProvider(this)
        setDeepLink(MainPageDelegateType.FAVORITES.uuid)
    }

    /**
     * Keeps the running load so the next updateFavorites can cancel it before starting another.
     */
    private var loadJob: Job? = null

    suspend fun loadFavoritesItems(favorites: BlocksData.BlockData.Favorites, goodsList: Result2<GoodsList>) {
        val preparedItem = favoritesShelfMapper.mapFavorites(
            BlockResult.ProductBlockResult(
                result = goodsList,
                blockData = favorites,
                mainPageScreen = screens,
                ownerId = uuid,
                scrollKeeperProvider = this@FavoritesBlockDelegate,
                goodsDelegate = goodsDelegate,
                onReloadCarousel = this@FavoritesBlockDelegate::reloadClick,
            ),
            mainPageCommonNavAndAnalyticsDelegate::onGoodsClick,
            this@FavoritesBlockDelegate::onClickFooter,
            screenId
        )

        // The mapper may return null, and then the published list is empty while the load state
        // still comes from goodsList.
        val res = listOfNotNull(preparedItem)
        state.value = MainPageResult(res, goodsList.toLoadState())
    }

    fun updateFavorites(favorites: BlocksData.BlockData.Favorites, screens: MainPageScreens, screenId: String?): MutableStateFlow<MainPageResult> {
        this.favorites = favorites
        this.screens = screens
        this.screenId = screenId

        // The lambda reads goodsList when it is invoked, not at this line.
        goodsDelegate.postponeAllGoods { goodsList }

        loadJob?.cancel()
        // Launching in the delegate scope makes the call return before mapping finishes; the
        // result arrives later through state.
        loadJob = getDelegateScope().launch {
            loadFavoritesItems(favorites, goodsList!!)
        }
        // Each call returns the same MutableStateFlow instance.
        return state
    }

    private fun reloadClick() {

    }

    private fun onClickFooter(state: ButtonItem.State) {

    }

    /**
     * Matches the ownerId handed to the mapper, so product callbacks and the block share one
     * identity.
     */
    override fun getProductId2(): String = uuid

    override fun showProgress() {}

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

    override fun onProductUpdated(productId: ProductUniqueId) {}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun getGoodsViewFrom(): Analytics.GoodsViewFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()

    override suspend fun loadState() = Unit

    override fun isLoading(): Boolean = false

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    /**
     * goodsDelegate is released before the base cleanup runs.
     */
    override fun onCleared() {
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        super.onCleared()
    }

    /**
     * Stores screens and screenId for later loadBlock calls, which reuse them.
     */
    override suspend fun loadBlockForScreen(data: BlocksData.BlockData.Favorites, screens: MainPageScreens, screenId: String?): StateFlow<MainPageResult> {
        return updateFavorites(data, screens, screenId)
    }

    // Reloads the block with the screen and screen id from the previous load
    override suspend fun loadBlock(data: BlocksData.BlockData.Favorites): StateFlow<MainPageResult> {
        return updateFavorites(data, screens, screenId)
    }
}
