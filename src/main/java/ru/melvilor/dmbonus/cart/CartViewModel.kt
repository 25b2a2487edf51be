/*
 * Builds the cart screen out of many cart delegates. Each delegate exposes flows of view blocks;
 * the view model collects every flow, keeps the latest block per id, and publishes the ordered
 * item list once every flow has contributed. loadData marks the data stale, asks the cart event
 * interactor for the cart, then calls renderState. renderState picks a progress, error, empty or
 * idle state from the number of blocks received, the staleness flag and the cart contents, and
 * pushes that state into the progress delegate. When a cart is present, it also clears the block
 * map and hands the cart and state to every delegate so they emit fresh blocks.
 */
package ru.melvilor.dmbonus.cart

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.userproperty.BasketFullnessState as UserPropertyType
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.api.BasketApi2
import ru.melvilor.dmbonus.cart.delegates.AdsDelegate
import ru.melvilor.dmbonus.cart.delegates.BonusDelegate
import ru.melvilor.dmbonus.cart.delegates.ButtonDelegate
import ru.melvilor.dmbonus.cart.delegates.CartDelegate
import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate
import ru.melvilor.dmbonus.cart.delegates.CumulativeDiscountDelegate
import ru.melvilor.dmbonus.cart.delegates.DeepDiscountDelegate
import ru.melvilor.dmbonus.cart.delegates.DigitalChequeDelegate
import ru.melvilor.dmbonus.cart.delegates.FavouritesDelegate
import ru.melvilor.dmbonus.cart.delegates.FreeThresholdDelegate
import ru.melvilor.dmbonus.cart.delegates.GiftCardDelegate
import ru.melvilor.dmbonus.cart.delegates.OmniDelegate
import ru.melvilor.dmbonus.cart.delegates.PostponedButtonsDelegate
import ru.melvilor.dmbonus.cart.delegates.ProgressDelegate
import ru.melvilor.dmbonus.cart.delegates.PromocodeDelegate
import ru.melvilor.dmbonus.cart.delegates.PromotionDelegate
import ru.melvilor.dmbonus.cart.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.cart.delegates.RecommendationsDelegate
import ru.melvilor.dmbonus.cart.delegates.RequiredAddressDelegate
import ru.melvilor.dmbonus.cart.delegates.TotalDelegate
import ru.melvilor.dmbonus.cart.mapper.CartEmptySpaceMapper
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartEventInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domainmodel.cart.CartModel
import ru.melvilor.dmbonus.domainmodel.ext.productId
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

class CartViewModel(
    feature: FeatureFlags,
    private val adsDelegate: AdsDelegate,
    private val bonusDelegate: BonusDelegate,
    internal val cartProductsDelegate: CartProductsDelegate,
    omniDelegate: OmniDelegate,
    promotionDelegate: PromotionDelegate,
    internal val recommendationsDelegate: RecommendationsDelegate,
    buttonDelegate: ButtonDelegate,
    totalDelegate: TotalDelegate,
    internal val promocodeDelegate: PromocodeDelegate,
    giftCardDelegate: GiftCardDelegate,
    override val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    internal val progressDelegate: ProgressDelegate,
    internal val recentlyViewedDelegate: RecentlyViewedDelegate,
    internal val postponedButtonsDelegate: PostponedButtonsDelegate,
    internal val digitalChequeDelegate: DigitalChequeDelegate,
    internal val favouritesDelegate: FavouritesDelegate,
    requiredAddressDelegate: RequiredAddressDelegate,
    internal val freeThresholdDelegate: FreeThresholdDelegate,
    cumulativeDiscountForCartDelegate: CumulativeDiscountDelegate,
    deepDiscountForCartDelegate: DeepDiscountDelegate,
    internal val cartEventInteractor: CartEventInteractor,
    private val emptySpaceMapper: CartEmptySpaceMapper,

    private val analytics: Analytics,
    private val apmManager: ApmManager,
    private val basketListInteractor: BasketListFacade,
) : BaseViewModel(),
    ProductDelegateCallbacks,
    BasketApi2.BasketListener,
    ScrollKeeper.Provider,
    BlocksHost.BannerView
{

    // True from the start of a load that shows a stub until the cart arrives; while set,
    // renderState cannot choose the idle or empty state even when all blocks are present.
    private var stale = false

    // Single store of scroll keepers by id, exposed through scrollKeeperFor; init hands this view
    // model to the list delegates as their provider, so their keepers all come from here.
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String) = scrollKeeperProvider.scrollKeeperFor(id)

    // Seeded to progress in init; in this class only init writes it, while renderState publishes
    // through the progress delegate's view state.
    private val mutableState = MutableStateFlow<RequestState?>(null)
    val state = mutableState.asStateFlow()

    // Flat recycler list, replaced by collectBlocks each time the block map holds a block for
    // every flow.
    val itemsLiveData = RecyclerRegularLiveData(emptyList())

    val adsEnabled = adsDelegate.isAdsEnabled

    private val progressEnabled = progressDelegate.isEnabled

    // Last cart returned by loadCart; null until the first load finishes, and while null
    // renderState does not update the delegates.
    private var cart: CartModel? = null
    // Latest block per view block id. LinkedHashMap keeps first-insertion order, which becomes the
    // item order in itemsLiveData. renderState clears it whenever a cart is present, so nothing is
    // republished until every flow emits again.
    private val blocks = LinkedHashMap<String, List<RecyclerItem>>()
    // Scratch buffer filled by addBlocks; a copy of it is published, so later clears do not alter
    // the list already handed to the view.
    private val extraItems: MutableList<RecyclerItem> = ArrayList()

    // Total number of block flows exposed by all delegates
    private val blockCount: Int

    // Sources of view blocks and receivers of update calls. progressDelegate is initialized
    // alongside them but is not listed, so it contributes no blocks and gets no update.
    private val delegates: List<CartDelegate> = listOf(
        adsDelegate,
        bonusDelegate,
        buttonDelegate,
        cartProductsDelegate,
        cumulativeDiscountForCartDelegate,
        deepDiscountForCartDelegate,
        digitalChequeDelegate,
        favouritesDelegate,
        freeThresholdDelegate,
        giftCardDelegate,
        omniDelegate,
        postponedButtonsDelegate,
        promocodeDelegate,
        promotionDelegate,
        recentlyViewedDelegate,
        recommendationsDelegate,
        requiredAddressDelegate,
        totalDelegate
    )

    private val trackedIds = mutableSetOf<String>()

    private var apmState: LoadStatus = LoadStatus.NONE

    // Delegates are initialized before the cross-delegate callbacks and scroll keeper providers
    // are wired. blockCount is summed while each block flow gets its own collector in
    // viewModelScope.
    init {
        mutableState.value = RequestState.Progress()

        initDelegates(*delegates.toTypedArray(), progressDelegate)

        // Function references give the button, postponed-buttons and required-address delegates
        // access to product state and actions held by cartProductsDelegate.
        buttonDelegate.isAllProductsPostponed = cartProductsDelegate::isAllProductsPostponed
        postponedButtonsDelegate.postponeAllAction = cartProductsDelegate::postponeAll
        requiredAddressDelegate.mapProductItem = cartProductsDelegate::createProductCartItemState

        recentlyViewedDelegate.scrollKeepers.setProvider(this)
        recommendationsDelegate.scrollKeeperProvider = this
        recommendationsDelegate.scrollKeepers.setProvider(this)

        cartProductsDelegate.scrollKeepers.setProvider(this)

        // For example, if the listed delegates expose 20 flows in total, blockCount is 20, and the
        // list is published only after the map holds 20 ids.
        blockCount = delegates.sumOf { delegate ->
            val blockFlows = delegate.viewBlocks()
            blockFlows.forEach { blockFlow ->
                viewModelScope.launch {
                    collectBlocks(blockFlow)
                }
            }

            blockFlows.size
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        start()
    }

    // Refresh, start and reload all force a fresh cart load with the stub shown first; the refresh
    // flag is not used.
    override fun onRefresh(refresh: Boolean) {
        loadData(force = true)
    }

    override fun start() {
        super.start()

        loadData(force = true)
    }

    override fun reload() {
        loadData(force = true)
    }

    // Collecting a SharedFlow never completes, hence the Nothing return type; the coroutine lives
    // until viewModelScope is cancelled. Each emission replaces the block under its id, and once
    // the count of distinct ids equals blockCount the whole list is rebuilt from scratch in map
    // order.
    private suspend fun collectBlocks(blockFlow: SharedFlow<ViewBlock>): Nothing {
        blockFlow.collect { viewBlock ->
            blocks[viewBlock.id] = viewBlock.block
            if (blocks.size == blockCount) {
                extraItems.clear()
                addBlocks(*blocks.keys.toTypedArray())
                itemsLiveData.value = extraItems.toList()
            }
        }
    }

    override fun updateView() {
        renderState(false)
    }

    // && binds tighter than ||, so the error branch below reads as (all blocks and not stale) or
    // first loading or reloadRecos. Traces with blockCount 20: 20 blocks, not stale gives Empty if
    // there are no entries and no products, otherwise Idle. 12 blocks on first load gives the
    // progress stub. 12 blocks later gives plain Progress. 20 blocks, stale, first load gives
    // Error.
    private fun renderState(reloadRecos: Boolean = false) {
        // The cart counts as empty only when there are no entries and the products map is null or
        // empty.
        val isEmpty = cartProductsDelegate.entries.isEmpty() && cartProductsDelegate.products.isNullOrEmpty()
        val isProductsEmpty = cartProductsDelegate.products.isNullOrEmpty()
        val noEmptyCartRecommendations =
            recommendationsDelegate.recommendationBlocks["EMPTY_BASKET_RECOMMENDATIONS"] == null
        val noRecommendations = recommendationsDelegate.recommendations.value == null

        val blocksSize = blocks.size
        val authButtonState = progressDelegate.authButtonState
        val authStateInteractor = progressDelegate.authStateInteractor
        val enabled = progressDelegate.isEnabled
        val resourceManager = progressDelegate.resourceManager

        // All blocks are loaded: idle or empty cart; otherwise progress or error
        val delegateState: RequestState = if (blocksSize == blockCount && !stale && !reloadRecos) {
            // After one complete, non-stale render, later incomplete renders fall through to plain
            // progress instead of the empty-cart stub.
            progressDelegate.isFirstLoading = false
            if (isEmpty) {
                progressDelegate.analytics.trackCartState(Analytics.CartState.Empty)
                progressDelegate.userPropertyTracker.track(UserPropertyType.Empty)
                val title = resourceManager.getString(ZooR.string.cart_empty_state)
                // The sign-in button is offered only when the progress feature is enabled and the
                // user is not authorized.
                val secondButton =
                    if (enabled && !authStateInteractor.authRepository.isAuthorized()) authButtonState else null
                val background = if (enabled) ZooR.color.primary_light4 else ZooR.color.baselight5
                RequestState.Empty(
                    backgroundColor = background,
                    title = title,
                    image = UikitR.drawable.ic_art_cart,
                    button = progressDelegate.catalogButtonState,
                    secondButton = secondButton,
                )
            } else {
                RequestState.Idle
            }
        } else if (blocksSize != blockCount && progressDelegate.isFirstLoading && !reloadRecos) {
            // Same title, image, buttons and background as the empty state, but issued as a
            // progress state flagged empty while the first load's blocks are still arriving.
            val title = resourceManager.getString(ZooR.string.cart_empty_state)
            val secondButton =
                if (enabled && !authStateInteractor.authRepository.isAuthorized()) authButtonState else null
            val background = if (enabled) ZooR.color.primary_light4 else ZooR.color.baselight5
            RequestState.Progress(
                backgroundColor = background,
                isEmpty = true,
                title = title,
                image = UikitR.drawable.ic_art_cart,
                button = progressDelegate.catalogButtonState,
                secondButton = secondButton,
            )
        } else if (blocksSize == blockCount && !stale || progressDelegate.isFirstLoading || reloadRecos) {
            RequestState.Error(
                title = resourceManager.getString(ModelR.string.general_error),
                image = UiR.drawable.ic_something_wrong,
                onRetry = { progressDelegate.retry() },
            )
        } else {
            RequestState.Progress()
        }

        // Read before the block map is cleared further down, so it reflects the blocks from the
        // previous update.
        val recentlyViewed = blocks["RECENTLY_VIEWED_PRODUCTS"]
        val viewState = progressDelegate.viewState
        // ViewState arguments are positional; each branch fills them from the recently viewed
        // block, recommendation presence and cart emptiness for its own state.
        if (delegateState == RequestState.Idle) {
            viewState.value = ProgressDelegate.ViewState(
                delegateState, !recentlyViewed.isNullOrEmpty(), false, false, true, false, false
            )
        } else if (delegateState is RequestState.Progress) {
            viewState.value = ProgressDelegate.ViewState(
                delegateState,
                false,
                !noEmptyCartRecommendations,
                !isEmpty || !isProductsEmpty,
                true,
                isEmpty && isProductsEmpty,
                !noRecommendations
            )
        } else if (delegateState is RequestState.Error) {
            viewState.value = ProgressDelegate.ViewState(
                delegateState,
                !recentlyViewed.isNullOrEmpty(),
                !noEmptyCartRecommendations,
                false,
                false,
                true,
                !noRecommendations
            )
        } else if (delegateState is RequestState.Empty) {
            viewState.value = ProgressDelegate.ViewState(
                delegateState,
                !recentlyViewed.isNullOrEmpty(),
                !noEmptyCartRecommendations,
                false,
                false,
                isEmpty && isProductsEmpty,
                !noRecommendations
            )
        }

        // Clearing blocks before update means itemsLiveData keeps showing the previous list until
        // every flow has emitted again; each delegate receives the chosen state and a list
        // snapshot of the products.
        val lastCart = cart
        if (lastCart != null) {
            blocks.clear()
            delegates.forEach { delegate ->
                delegate.update(
                    lastCart,
                    delegateState,
                    false,
                    cartProductsDelegate.products.values.toList(),
                )
            }
        }
    }

    // Constant answers that mark product actions on this screen as coming from the basket rather
    // than a product page, checkout or order page.
    override val isProductPage: Boolean get() {
        return false
    }

    override val isFromCheckout: Boolean get() {
        return false
    }

    override val isFromBasket: Boolean get() {
        return true
    }

    override val isFromOrdersPage: Boolean get() {
        return false
    }

    override val viewType: Analytics.ProductViewFrom get() {
        return Analytics.ProductViewFrom.Cart()
    }

    override val viewFrom: Analytics.GoodsViewFrom get() {
        return Analytics.GoodsViewFrom.BASKET()
    }

    override val listingName: String get() {
        return ""
    }

    // Returns the index of the last entry whose product id matches, or -1 when none does.
    override fun getGoodsPosition(goodsId: String): Int {
        return cartProductsDelegate.entries.indexOfLast { it.productId() == goodsId }
    }

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart get() = true

    override val breadCrumbs: MutableList<Category>? get() = null

    // Every caller passes force = true and keeps showStub at its default. Each load therefore
    // renders once with stale set, then again after loadCart returns. The lines after loadCart run
    // only if it returns normally.
    private fun loadData(showStub: Boolean = true, force: Boolean = false) {
        apmState = LoadStatus.LOADING

        basketListInteractor.startLoading()

        if (showStub) {
            stale = true
            renderState(false)
        }
        viewModelScope.launch {
            cart = cartEventInteractor.loadCart(force)
            stale = false
            renderState(false)
        }
    }

    // Basket listener and product failure callbacks do nothing in this view model.
    override fun onAnyBasketChange(id: String?) = Unit

    override fun onPlusFailure() = Unit
    override fun onMinusFailure() = Unit
    override fun onBuyFailure() = Unit
    override fun onDeleteFailure() = Unit

    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? {
        return null
    }

    override fun onSizeSelected(productId: String) = Unit

    override fun onPostponedAll(postponed: Boolean) = Unit

    // Appends items for each id in order without clearing extraItems first. A stored block wins;
    // ids absent from the map fall back to blockConstructor, and unknown ids are skipped. When
    // called from collectBlocks every id is a map key, so the fallback never runs there.
    fun addBlocks(
        vararg ids: String,
    ) {
        ids.forEach { blockId ->
            (blocks[blockId] ?: blockConstructor(blockId))
                ?.let { extraItems.addAll(it) }
        }
    }

    // Maps a fixed set of ids to spacer rows, passing a height and a color resource to the empty
    // space mapper; any other id yields null.
    private fun blockConstructor(blockId: String): List<RecyclerItem>? =
        when (blockId) {
            "EMPTY_TRANSPARENT_150" -> {
                emptySpaceMapper.createEmptySpace(150.0f, ZooR.color.colorTransparent)
            }
            "EMPTY_SPACE_BASELIGHT5_36" -> {
                emptySpaceMapper.createEmptySpace(36.0f, ZooR.color.baselight5)
            }
            "EMPTY_SPACE_TRANSPARENT_124" -> {
                emptySpaceMapper.createEmptySpace(124.0f, ZooR.color.colorTransparent)
            }
            "EMPTY_SPACE_SURFACE_SECONDARY_1" -> {
                emptySpaceMapper.createEmptySpace(1.0f, ZooR.color.surface_secondary)
            }
            else -> null
        }

    override fun onStop() {
        super.onStop()
        job?.cancel()
    }

    private var job: Job? = null

    // Emitted by delegate flows: id selects the slot in the block map, block holds the items to
    // show, and hash is an extra value that takes part in equality.
    class ViewBlock(
        val hash: Int,
        val id: String,
        val block: List<RecyclerItem>,
    ) {
        /**
         * Equality requires the same id, equal item lists and the same hash, so two blocks with
         * equal items but different hash values are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ViewBlock) {
                return false
            }
            if (id != other.id) {
                return false
            }
            if (block != other.block) {
                return false
            }
            return hash == other.hash
        }

        /**
         * For example, with an id hash of 7, a block hash of 3 and hash 2, the result is
         * (7*31+3)*31+2 = 6822.
         */
        override fun hashCode(): Int {
            return (id.hashCode() * 31 + block.hashCode()) * 31 + hash
        }

        override fun toString(): String {
            return "ViewBlock(id=$id, block=$block, hash=$hash)"
        }
    }
}
