/*
 * Runs the promotions screen. It registers a fixed set of block delegates, loads the block layout
 * for the offers placement, and writes the combined recycler items to blocksState, which the
 * screen reads as blocksFlow. Each start() binds the trigger controller to the bottom-sheet
 * presenter and reloads the page at most once every two minutes; onStop unbinds the host again.
 * The layout stream is handed to PromotionsBlocksCollector together with this view model and the
 * load mode. resolveBlockPage and mergeDelegateBlocks are the public steps for turning a block
 * into a delegate's flow and for publishing the merged list. The class also acts as the product
 * delegate's view, answering its queries with fixed values, and it builds the main-page analytics
 * payload for viewed elements.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.main.MainTrackingListener
import ru.melvilor.dmbonus.basepresentation.findByUuid
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.ext.orZeroInt
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlocksRepository
import ru.melvilor.dmbonus.mainpage.domain.blocks.MainPageBlocksUseCase
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockDataUuids
import ru.melvilor.dmbonus.mainpage.main.delegates.AllOffersDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannerCarouselCompactDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersCarouselDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersColumnDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersTilesDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BirthdayBannerDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.BrandsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.CategoriesBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.CumulativeDiscountsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.CyberdaysListBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.DeepDiscountBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesDiscountDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.OffersAndDiscountsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.OrdersBlockPresenter
import ru.melvilor.dmbonus.mainpage.main.delegates.PromoCodesBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.PurchasedProductsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.SaleAtFavoriteStoreDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.SalesListBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.SalesProductsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.StoriesDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.ZoozavrBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.marketing.RecommendationsViewModel
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.OffersBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooViewModel
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.blocks.BlocksLayoutResponse
import ru.melvilor.dmbonus.model.blocks.BlocksTypeResponse
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerBottomSheetInitState
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Constructor parameters without val are used only while the object is built. Most of them are
 * handed to initDelegates, and resManager is only used to resolve the toolbar title.
 */
class PromotionsViewModel(
    val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    private val blocksInteractor: MainPageBlocksUseCase,
    private val nav: AppNavigator,
    val navProductSearch: ProductViewNavigator,
    private val dataToIdMapper: BlockDataUuids,
    private val feature: FeatureFlagManager,
    val goodsDelegate: ProductDelegateImpl,
    val triggerMainPageAnalytics: MainTrackingListener,
    resManager: ResourceProvider,
    bannerCarouselCompactDelegate: BannerCarouselCompactDelegate,
    bannerCarouselDelegate: BannersCarouselDelegate,
    bannersColumnDelegate: BannersColumnDelegate,
    bannerTilesDelegate: BannersTilesDelegate,
    salesProductsDelegate: SalesProductsDelegate,
    categoriesDelegate: CategoriesBlockDelegate,
    recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate,
    newWithDiscountDelegate: ZooViewModel,
    recommendationsDelegate: RecommendationsViewModel,
    brandsDelegate: BrandsDelegate,
    mainPageOrdersDelegate: OrdersBlockPresenter,
    mainPageBirthdayBannerDelegate: BirthdayBannerDelegate,
    mainPagePromocodesDelegate: PromoCodesBlockDelegate,
    offersDelegate: OffersBlockDelegate,
    offersAndDiscountsDelegate: OffersAndDiscountsDelegate,
    favoritesDelegate: FavoritesBlockDelegate,
    salesFavoriteStoreDelegate: SaleAtFavoriteStoreDelegate,
    specialEventsDelegate: CyberdaysListBlockDelegate,
    favoritesDiscountDelegate: FavoritesDiscountDelegate,
    zoozavrDelegate: ZoozavrBlockDelegate,
    mainPageStoriesDelegate: StoriesDelegate,
    deepDiscountDelegate: DeepDiscountBlockDelegate,
    purchasedProductsDelegate: PurchasedProductsDelegate,
    cumulativeDiscountsDelegate: CumulativeDiscountsDelegate,
    salesListDelegate: SalesListBlockDelegate,
    allDiscountOffersDelegate: AllOffersDelegate,

    userFeedbackDelegate: UserFeedbackPollDelegate,
    private val triggerDisplayLogicDelegate: TriggerController,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), ProductDelegateView {

    companion object {
        private const val NO_FLAGS = 0
    }

    // Holds the millisecond time of the last start() that launched a load. Because it starts at 0,
    // the gap to the current clock is far above the threshold, so the first start() always loads.
    private var lastStartTime: Long = 0

    val blockUuids by lazy { dataToIdMapper }
    private val analytics by lazy { triggerMainPageAnalytics }

    // This fixed string serves as this object's uuid and is also what getProductId2 reports to the
    // product delegate.
    val screenUuid = "PromotionsViewModel"

    // The mutable flow is wrapped right away and never kept, so the toolbar state cannot change
    // after construction. The left icon pops navigation, and the right icon opens product search
    // through searchClicked.
    val toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.actions),
            leftIcon = R.drawable.ic_24_arrow_long_left,
            rightIcon = R.drawable.ic_24_search,
            leftClicked = { nav.pop() },
            rightClicked = ::searchClicked,
            type = DmToolbar.Type.ONE_LINE_CENTER
        )
    ).asStateFlow()

    // Holds the whole page content. mergeDelegateBlocks replaces the list as a whole, and
    // loadPromotions inspects its first item to decide whether a loading state is needed.
    val blocksState =  MutableStateFlow<List<RecyclerItem>>(emptyList())

    val blocksFlow = blocksState.asStateFlow()

    val visibleBlockIds = LinkedHashSet<String>()

    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    var loadJob: Job? = null

    // Only init reads this flag in the code shown. The trigger sheet and controller are registered
    // as delegates only when the flag is on.
    val triggerCommunicationEnabled = feature.lazyBooleanFlag(FeatureFlag.TriggerCommunicationFeature)

    // The page's error item; its retry loads the page again.
    val errorState = MutableStateFlow(RequestState.Error(reloadClicked = { viewModelScope.launch { loadPromotions(LoadMode.START) } }))

    init {
        // Registers every block delegate with the base class. resolveBlockPage finds a block's
        // loader only through the base class's delegates lookup by uuid.
        initDelegates(
            bannerCarouselCompactDelegate,
            bannerCarouselDelegate,
            bannersColumnDelegate,
            bannerTilesDelegate,
            salesProductsDelegate,
            categoriesDelegate,
            recentlyViewedProductsDelegate,
            newWithDiscountDelegate,
            recommendationsDelegate,
            brandsDelegate,
            mainPageOrdersDelegate,
            mainPageBirthdayBannerDelegate,
            mainPagePromocodesDelegate,
            offersDelegate,
            offersAndDiscountsDelegate,
            favoritesDelegate,
            salesFavoriteStoreDelegate,
            specialEventsDelegate,
            favoritesDiscountDelegate,
            zoozavrDelegate,
            mainPageStoriesDelegate,
            deepDiscountDelegate,
            purchasedProductsDelegate,
            cumulativeDiscountsDelegate,
            salesListDelegate,
            allDiscountOffersDelegate,
            userFeedbackDelegate,
        )
        // As on the main page: the trigger sheet and its controller run in this view model's scope.
        if (triggerCommunicationEnabled.value) initDelegates(triggerBottomSheetDelegate, triggerDisplayLogicDelegate)
        // Passes a fresh StartPollPlacementSetter to the feedback poll delegate each time a view
        // model is built.
        userFeedbackDelegate.updatePollInfo(StartPollPlacementSetter())
        // Links the product delegate both ways: it gets this view model as its provider, and the
        // next line gives the same instance to the trigger sheet presenter.
        goodsDelegate.attachProvider(this)
        triggerBottomSheetDelegate.productDelegate = goodsDelegate
    }

    // The clicked view is ignored. Search always opens with the SALES analytics page and no
    // source.
    private fun searchClicked(view: View) {
        navProductSearch.open(page = AnalyticsPage.SALES, from = null)
    }

    // Flattens the results in array order and replaces the published list. Null results and null
    // item lists add nothing. For example, results A with 2 items, null, and B with 3 items give a
    // 5-item list with A's items first.
    fun mergeDelegateBlocks(res: Array<out MainPageResult?>) {
        blocksState.value = ArrayList<RecyclerItem>().apply {
            res.forEach {
                addAll(it?.items.orEmpty())
            }
        }
    }

    @Suppress("NestedBlockDepth")
    suspend fun resolveBlockPage(
        id: String,
        data: BlocksData.BlockData,
        loadMode: LoadMode,
    ): Pair<Int, Flow<MainPageResult?>?>? {
        // Returns null when no registered delegate matches the block id. Otherwise the delegate is
        // treated as a loader of plain block data.
        val delegate = (delegates.findByUuid(id) ?: return null) as BlockLoader<BlocksData.BlockData>
        // Pairs the block's order from the layout with the delegate's flow, so the caller can
        // place each block's result by that order.
        return data.order to when (loadMode) {
            // A START load asks the delegate for its promotions-screen variant. A REFRESH load
            // uses the delegate's generic loadBlock.
            LoadMode.START -> delegate.loadBlockForScreen(data, MainPageScreens.PROMOTIONS, null)
            LoadMode.REFRESH -> delegate.loadBlock(data)
        }
    }

    // Requests a loading state only when nothing useful is on screen. That is the case when the
    // list is empty or its first item is a RequestState.Error, so a retry after an error shows
    // progress while a reload over existing blocks does not.
    suspend fun loadPromotions(loadMode: LoadMode) {
        blocksInteractor.execute(
            MainPageBlocksUseCase.Parameters(
                placement = BlocksRepository.MainPagePlacement.RU_OFFERS_PLACEMENT,
                isNeedLoadingState = blocksState.value.firstOrNull() is RequestState.Error || blocksState.value.isEmpty()
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(PromotionsBlocksCollector(this, loadMode))
    }

    override fun onRefresh2() {
        //Not implemented
    }


    // Returns the screen id, the same string exposed by uuid.
    override fun getProductId2(): String {
        return screenUuid
    }

    override fun getProductName(): String {
        return ""
    }

    override suspend fun loadState() = Unit

    override fun updateCartView() {
        //Not implemented
    }

    override fun getProductCount(goodsId: ProductUniqueId): Int {
        return -1
    }

    override fun showAddedToCart() {
        //Not implemented
    }

    override fun isFavourite(): Boolean {
        return false
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return AnalyticsPage.UNDEFINED
    }

    override fun showProgress() {}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? {
        return null
    }

    override val uuid: String get() = screenUuid

    override fun isAvailable(): Boolean {
        return false
    }

    override fun onCheckoutClick() {
        //Not implemented
    }

    // The element order and the block order go through orZeroInt, and the block name falls back to
    // an empty string when there is no page analytics. The block type and layout are kept only if
    // they equal the value of a known BlocksTypeResponse or BlocksLayoutResponse; otherwise they
    // become null. The source is always SALES.
    fun buildAnalyticsData(analyticsData: ViewsAnalyticsData): Analytics.MainPageAnalytics {
        val pageAnalytics = analyticsData.mainPageAnalytics
        return Analytics.MainPageAnalytics(
            elementId = analyticsData.id,
            elementOrder = analyticsData.position.orZeroInt(),
            sourceOfTransition = Analytics.CatalogSource.SALES,
            blockType = BlocksTypeResponse.values().find { it.value == pageAnalytics?.mainPageBlockType }?.value,
            blockId = pageAnalytics?.mainPageBlockId?.toString(),
            blockOrder = pageAnalytics?.mainPageBlockOrder.orZeroInt(),
            blockName = pageAnalytics?.mainPageBlockName.orEmpty(),
            blockLayout = BlocksLayoutResponse.values().find { it.value == pageAnalytics?.mainPageBlockLayout }?.value,
            selectedCategory = pageAnalytics?.selectedCategory
        )
    }

    override fun isInCart(): Boolean { return false }

    override fun showSpinner() {
        //Not implemented
    }

    override fun hideDialog() {
        //Not implemented
    }

    override fun showError() {
        //Not implemented
    }

    override fun onProductSelected(productId: ProductUniqueId) {
        //Not implemented
    }

    override fun hideProgress() {
        //Not implemented
    }

    // Stops and clears the shared product delegate, which was attached to this view model in init.
    // It also resets the reload timer.
    override fun onCleared() {
        super.onCleared()
        lastStartTime = 0
        goodsDelegate.stop()
        goodsDelegate.clear()
    }

    override fun isLoading(): Boolean {
        return false
    }

    // Detaches the bottom-sheet host so the trigger controller has no host while the screen is
    // stopped. start() binds it again.
    override fun onStop() {
        super.onStop()
        triggerDisplayLogicDelegate.bindHost(host = null)
    }

    // Reinitializes the trigger controller as expanded before binding the host, on every start. It
    // then applies the two-minute throttle: with the last load at T, a start at T+60 000 ms skips
    // loading, while one at T+120 000 ms or later launches a START load and moves the mark.
    override fun start() {
        super.start()
        triggerDisplayLogicDelegate.apply {
            initialize(TriggerBottomSheetInitState.EXPANDED)
            bindHost(triggerBottomSheetDelegate)
        }

        val time = System.currentTimeMillis()
        if (time - lastStartTime >= 120_000) {
            lastStartTime = time
            viewModelScope.launch { loadPromotions(LoadMode.START) }
        }
    }

    // Chooses which delegate loader resolveBlockPage calls. START is the mode used by start() and
    // by the error retry in this class.
    enum class LoadMode {
        START,
        REFRESH
    }
}
