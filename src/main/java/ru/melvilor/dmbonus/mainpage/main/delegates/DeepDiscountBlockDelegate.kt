/*
 * Turns one deep-discount block of the main page into UI state and publishes it through a shared
 * state flow. updateDeepDiscount stores the block, screen and source uuid, then starts a coroutine
 * that collects results from BlockDetailsUseCase. build maps each result (success, loading or
 * error) into one standard block item holding a recycler and an optional footer button. The timer,
 * the retry action and the footer button feed back into loading or catalog navigation. The class
 * also stands in as a mostly inert product delegate view for the goods delegate it attaches to.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.GoodsBlockMappers
import ru.melvilor.dmbonus.mainpage.mapper.DeepDiscountGoodsClick
import ru.melvilor.dmbonus.mainpage.mapper.DeepDiscountGoodsOpenClick
import ru.melvilor.dmbonus.mainpage.mapper.GoodsAnalyticsClickHandler
import ru.melvilor.dmbonus.mainpage.mapper.GoodsFavouritesClick
import ru.melvilor.dmbonus.mainpage.mapper.common.GoodsModelUpdateHandler
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockBackgroundState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountBlockDelegate(
    private val deepDiscountMapper: GoodsBlockMappers,
    private val goodsDelegate: ProductDelegateImpl,
    private val navCatalog: CatalogNavigator,
    val deepDiscountInteractor: DeepDiscountInteractor,
    val getDeepDiscountInteractor: BlockDetailsUseCase,
    private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    private val goodsPatcher: GoodsPatcher,
    private val promoAnalytics: PromoReporter,
    private val blockApmEventsProcessor: ApmBlockReporter,
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData.DeepDiscount>,
    ScrollKeeper.Provider,
    ProductDelegateView {

    /**
     * Last result received from the use case; kept so the goods delegate's postponed callback can
     * rebuild without a new load.
     */
    private var blockState: Result2<BlocksData.BlockData>? = null
    var deepDiscount: BlocksData.BlockData.DeepDiscount? = null
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    /**
     * Starts at EMPTY and is the same flow handed back by every active load, so callers keep
     * observing one instance across reloads.
     */
    val stateFlow = MutableStateFlow<MainPageResult?>(MainPageResult.EMPTY)
    /**
     * Holds the running collection so a new load can cancel the previous one before starting.
     */
    private var loadJob: Job? = null
    /**
     * Passed down as the recycler's shared view pool key.
     */
    var sourceUuid: String? = null

    /**
     * Set from outside; used only by the footer button, as the promo name and as the catalog
     * category.
     */
    var catalogId: String? = null

    /**
     * Undone by the goods delegate's clear in onCleared.
     */
    init {
        goodsDelegate.attachProvider(this)
        setDeepLink(MainPageDelegateType.DEEP_DISCOUNT.uuid)
    }

    /**
     * Unlike loadBlock, this takes the screen and source uuid from the caller instead of reusing
     * the stored ones.
     */
    override suspend fun loadBlockForScreen(
        blockData: BlocksData.BlockData.DeepDiscount,
        screens: MainPageScreens,
        sourceUuid: String?,
    ): StateFlow<MainPageResult?> =
        updateDeepDiscount(blockData, screens, sourceUuid)

    /**
     * Reuses the stored screens and sourceUuid, so the timer and retry paths reload with whatever
     * the last call set.
     */
    override suspend fun loadBlock(blockData: BlocksData.BlockData.DeepDiscount): StateFlow<MainPageResult?> =
        updateDeepDiscount(blockData, screens, sourceUuid)

    fun updateDeepDiscount(
        deepDiscount: BlocksData.BlockData.DeepDiscount,
        screens: MainPageScreens,
        deeplink: String?,
    ): StateFlow<MainPageResult?> {
        this.deepDiscount = deepDiscount
        this.screens = screens
        this.sourceUuid = deeplink
        // The callback reads the fields at run time, so it rebuilds from the latest stored result
        // and block, and does nothing until both are set.
        goodsDelegate.postponeAllGoods {
            val state = this@DeepDiscountBlockDelegate.blockState
            val discount = this@DeepDiscountBlockDelegate.deepDiscount
            if (state != null && discount != null) build(state, discount)
        }
        // Only an isActive of false stops here, and then the caller gets a new flow holding EMPTY,
        // not stateFlow; any earlier loadJob keeps running.
        if (!(this.deepDiscount?.isActive != false)) {
            return MutableStateFlow(MainPageResult.EMPTY)
        }
        loadJob?.cancel()
        // Each emitted result is stored and built in order, so the published state always matches
        // the newest emission.
        loadJob = getDelegateScope().launch {
            // The loading state is requested only while stateFlow shows no items, which happens
            // before the first content or after an empty result.
            getDeepDiscountInteractor.execute(
                BlockDetailsUseCase.Parameters(blockId = deepDiscount.id, expand = "content", isNeedLoadingState = stateFlow.value?.items.isNullOrEmpty()),
                GeneralExceptionHandlerParams.DEFAULT
            ).collect { result ->
                blockState = result
                // Uses the deepDiscount captured by this call, not the field, so a later call that
                // replaces the field does not mix into this job's output.
                build(result, deepDiscount)
            }
        }
        return stateFlow
    }

    // Maps the current load result of the block into UI state and publishes it.
    private fun build(
        blockState: Result2<BlocksData.BlockData>,
        deepDiscount: BlocksData.BlockData.DeepDiscount,
    ) {
        // Gathers the inputs for mapping; the success, loading and error branches below read from
        // it.
        val mappingArgs = BlockResult.ProductBlockResult(
            result = blockState,
            blockData = deepDiscount,
            mainPageScreen = screens,
            ownerId = uuid,
            scrollKeeperProvider = this,
            goodsDelegate = goodsDelegate,
            onReloadCarousel = ::reloadClick,
        )
        val onTimerFinished = ::timerFinished
        Analytics.ProductViewFrom.DeepDiscount(deepDiscount.id.toString())
        val goodsViewFrom = Analytics.GoodsViewFrom.DEEP_DISCOUNT_ON_MAIN()
        val onButtonClickAction = ::onButtonClick
        val gotoProductAction = ::gotoProduct
        val sourceUuid = sourceUuid

        val data = mappingArgs.blockData
        val result = mappingArgs.result
        val ownerId = mappingArgs.ownerId
        val blockItem: StandardBlockItem.State? = run {
            val button: ButtonItem.State?
            val recycler: RecyclerContainerItem.State
            when (result) {
                is Result2.Success<*> -> {
                    // Falls back to the block passed in when the loaded data is not a
                    // deep-discount block.
                    val data = result.data as? BlocksData.BlockData.DeepDiscount ?: deepDiscount
                    val products = data.products
                    // An empty product list gives a null block item, so the published result has
                    // an empty block list.
                    if (products.isEmpty()) {
                        deepDiscountMapper.blockApmEventsProcessor.reportHiddenBlocks(data, 0)
                        return@run null
                    }
                    val timer = CountDownTimer.State(
                        "DeepDiscountHourClassItem timer",
                        data.end,
                        onFinish = onTimerFinished,
                    )
                    val hourClassItem = DeepDiscountHourClassItem.State(
                        "DeepDiscountHourClassItem",
                        data.title,
                        data.subtitle,
                        data.picture,
                        timer,
                    )
                    // The index is the product's position among products only. The header item is
                    // placed first, so the third product has analytics index 2 but sits at
                    // recycler position 3.
                    val goodsItems = products.mapIndexed { index, goods ->
                        val analyticsId = goods.id.ifEmpty { goods.title.orEmpty() }
                        val mainPageAnalytics = Analytics.MainPageAnalytics.create(
                            analyticsId,
                            index,
                            mappingArgs.mainPageScreen,
                            data,
                            brandName = goods.getGoodsBrandName(),
                        )
                        val productDelegate = mappingArgs.goodsDelegate
                        val commonMapper = deepDiscountMapper.mainPageCommonStatesMapper
                        val viewsData = ViewsAnalyticsData(
                            analyticsId,
                            data.title,
                            position = index,
                            mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(mainPageAnalytics),
                        )
                        deepDiscountMapper.goodItemMapper.createGoodItemState(
                            goods = goods,
                            type = GoodItem.Type.PERSONALIZED_MAIN_PAGE,
                            showFavorite = true,
                            // The cart and favourite actions report the deep discounts carousel as their page.
                            onClickCount = GoodsAnalyticsClickHandler(productDelegate, deepDiscountMapper, goods),
                            onClickBuy = DeepDiscountGoodsClick(productDelegate, deepDiscountMapper, goods, mainPageAnalytics),
                            onClickPlus = DeepDiscountGoodsOpenClick(productDelegate, deepDiscountMapper, goods, mainPageAnalytics),
                            onClickMinus = GoodsModelUpdateHandler(productDelegate, commonMapper),
                            onClickCard = { gotoProductAction(it, goodsViewFrom) },
                            onClickFavorite = GoodsFavouritesClick(productDelegate, deepDiscountMapper, goods, index),
                            onClickProductNotification = productDelegate::onGoodsOpened,
                            positionNumber = null,
                            trackableState = ViewState.TrackableState(viewsData),
                        )
                    }
                    // The header with the countdown timer always leads the carousel, followed by
                    // one state per product.
                    val items = listOf(hourClassItem) + goodsItems
                    // All ids derive from ownerId with fixed suffixes, which keeps items of this
                    // block distinct from other blocks on the page.
                    val buttonId = ownerId + "_deep_discounts"
                    button = MainPageBlockMapper.createButtonState(
                        data.buttonText,
                        data.buttonUrl,
                        buttonId,
                        { onButtonClickAction() },
                        data.buttonColor,
                        data.buttonTextColor,
                        ButtonItem.Fill.FOCUS,
                        null,
                    )
                    val recyclerId = ownerId + "_deep_discounts_recycler_item"
                    // Obtained through this class's scrollKeeperFor, which forwards to
                    // scrollKeeperProvider under the fixed key deep_discounts.
                    val scrollKeeper = mappingArgs.scrollKeeperProvider.scrollKeeperFor("deep_discounts")
                    recycler = RecyclerContainerItem.State(
                        recyclerId,
                        scrollKeeper,
                        false,
                        false,
                        recyclerState = items,
                        sharedViewPoolKey = sourceUuid,
                    )
                }
                is Result2.Loading -> {
                    // Ten placeholder cards, each 148 dp wide and 350 dp tall in pixels, with ids
                    // ending in 0 through 9.
                    val shimmers = List(10) { index ->
                        ShimmerItem.State(
                            ownerId + "_deep_discounts_shimmer_" + index,
                            DimensionUtils.toPx(Dp(148f)),
                            DimensionUtils.toPx(Dp(350f)),
                            ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_surface_secondary_8,
                        )
                    }
                    // Uses a different container id from the success branch, and a linear layout
                    // with spacing decoration.
                    recycler = RecyclerContainerItem.State(
                        ownerId + "_deep_discounts_recycler_container",
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = shimmers,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = sourceUuid,
                    )
                    button = null
                }
                is Result2.Error -> {
                    val errorId = ownerId + "_deep_discounts"
                    val height = DimensionUtils.toPx(Dp(350f))
                    // The retry action is reloadClick. The height of 350 dp matches the shimmer
                    // cards, so the block keeps its size between loading and error.
                    recycler = MainPageBlockMapper.createErrorState(errorId, mappingArgs.onReloadCarousel, height)
                    button = null
                }
            }
            // The background always comes from the block passed in, not from the loaded data.
            val background: StandardBlockBackgroundState =
                deepDiscountMapper.mainPageCommonStatesMapper.createBackgroundState(deepDiscount.backgroundImage, deepDiscount.background)
            StandardBlockItem.State(
                ownerId + "_deep_discounts",
                recycler,
                background,
                footerButtonState = button,
            )
        }
        val blocks = if (blockItem != null) listOf(blockItem) else null
        // The load state comes from the result passed in, even when the block list is empty.
        stateFlow.value = MainPageResult(blocks ?: emptyList(), blockState.toLoadState())
    }

    /**
     * Runs when the countdown ends. It reloads on the main dispatcher through loadBlock, so the
     * stored screen and source uuid apply.
     */
    private fun timerFinished() {
        getDelegateScope().launch(Dispatchers.Main) {
            deepDiscount?.let {
                loadBlock(it)
            }
        }
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Reports the promo first, then opens the catalog filtered to deep discounts and to catalogId;
     * a null catalogId passes null as the category.
     */
    private fun onButtonClick() {
        promoAnalytics.onPromoShown(
            PromoBannerTrackable(
                promoId = "",
                promoName = catalogId,
                from = Analytics.BlockType.DEEP_DISCOUNT_CAROUSEL.value,
            )
        )
        val filter = GoodsFilter(
            isDeepDiscount = true,
            categoryId = catalogId,
        )

        navCatalog.openCatalog(
            filter = filter,
            from = Analytics.GoodsViewFrom.DEEP_DISCOUNT_ON_MAIN(),
        )
    }

    private fun gotoProduct(goods: Goods, viewFrom: Analytics.GoodsViewFrom) {
        mainPageCommonNavAndAnalyticsDelegate.onGoodsClick(goods, viewFrom)
    }

    /**
     * Nothing happens here, because loading is driven by updateDeepDiscount.
     */
    override suspend fun loadState() = Unit

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    /**
     * Retry from the error state; launched on the delegate scope without picking a dispatcher,
     * unlike timerFinished.
     */
    private fun reloadClick() {
        getDelegateScope().launch {
            deepDiscount?.let {
                loadBlock(it)
            }
        }
    }

    /**
     * This class serves the goods delegate as its attached view. These members do no work and the
     * queries below return fixed values.
     */
    override fun onProductSelected(productId: ProductUniqueId) {
    }

    override fun onCheckoutClick() {
    }

    override fun showError() {}

    override fun updateCartView() {}

    override fun hideProgress() {}

    override fun showProgress() {}

    override fun showAddedToCart() {}

    override fun showSpinner() {}

    override fun isInCart(): Boolean = false

    /**
     * Returns -1 for every goods id.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1

    override fun getProductName(): String = ""

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun isAvailable(): Boolean = false

    override fun isLoading(): Boolean = false

    override fun onRefresh2() {}

    override fun isFavourite(): Boolean = false

    /**
     * Takes the uuid of the parent listener when it is a DelegatingViewModel, otherwise an empty
     * string.
     */
    override fun getProductId2(): String = (parentListener as? DelegatingViewModel)?.uuid.orEmpty()

    override fun hideDialog() {}

    /**
     * Clears the goods delegate, which also detaches this view attached in init, and only then
     * runs the base cleanup.
     */
    override fun onCleared() {
        goodsDelegate.clear()
        super.onCleared()
    }
}
