/*
 * Runs the cart screen: it loads the cart through the products delegate, builds the list from
 * blocks that many feature delegates publish, and picks the screen state (progress, error, empty
 * or idle). The init block links the delegates to each other and to this class. It also starts one
 * collector per delegate state flow and counts those flows into blockCount. loadCart sets
 * firstLoad, cancels any earlier load, stores the loaded cart and calls updateState. updateState
 * compares the number of stored blocks with blockCount, together with the loading and error flags,
 * and pushes the result to progressDelegate. When a cart is present it then clears the blocks and
 * asks every cart delegate to render that cart again, and their flows fill the blocks back in.
 */
package ru.melvilor.dmbonus.cart

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.analytics2api.userproperty.BasketFullnessState
import ru.melvilor.dmbonus.basepresentation.DelayedAction
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.cart.delegates.BasketEmptyStateDelegate
import ru.melvilor.dmbonus.cart.delegates.CartAdsDelegate
import ru.melvilor.dmbonus.cart.delegates.CartBaseDelegate
import ru.melvilor.dmbonus.cart.delegates.CartBonusDelegate
import ru.melvilor.dmbonus.cart.delegates.CartDeleteProductsDelegate
import ru.melvilor.dmbonus.cart.delegates.CartFavoritesViewModel
import ru.melvilor.dmbonus.cart.delegates.CartMergeAfterAuthDelegate
import ru.melvilor.dmbonus.cart.delegates.CartPostponeAllDelegate
import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate
import ru.melvilor.dmbonus.cart.delegates.CartRecentlyViewedDelegate
import ru.melvilor.dmbonus.cart.delegates.CartTotalDelegate
import ru.melvilor.dmbonus.cart.delegates.CheckoutButtonDelegate
import ru.melvilor.dmbonus.cart.delegates.CumulativeDiscountViewModel
import ru.melvilor.dmbonus.cart.delegates.DeepDiscountDelegate
import ru.melvilor.dmbonus.cart.delegates.DigitalChequesBlockDelegate
import ru.melvilor.dmbonus.cart.delegates.DowntimeNotificationBlockDelegate
import ru.melvilor.dmbonus.cart.delegates.FreeThresholdBlockDelegate
import ru.melvilor.dmbonus.cart.delegates.GiftCardBlockDelegate
import ru.melvilor.dmbonus.cart.delegates.GoodsTriggerViewModel
import ru.melvilor.dmbonus.cart.delegates.OmniBlockViewModel
import ru.melvilor.dmbonus.cart.delegates.PossiblePromocodesDelegate
import ru.melvilor.dmbonus.cart.delegates.PromoCodesBlockDelegate
import ru.melvilor.dmbonus.cart.delegates.PromotionsDelegate
import ru.melvilor.dmbonus.cart.delegates.RequiredAddressCartDelegate
import ru.melvilor.dmbonus.cart.delegates.marketing.CartMarketingDelegate
import ru.melvilor.dmbonus.cart.mapper.CartEmptyItemsProvider
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber
import ru.melvilor.dmbonus.domain.cart.ext.itemUniqueId
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.zoo.R

/**
 * Acts as the provider for the nested product delegates (cart products, shelf, trigger and
 * recently viewed), which is why it implements ProductDelegateView. It also hands out
 * ScrollKeepers, so it can stand in as the shelf's scroll keeper.
 */
class CartListViewModel(
    adsDelegate: CartAdsDelegate,
    bonusDelegate: CartBonusDelegate,
    cartProductsDelegate: CartProductsDelegate,
    omniDelegate: OmniBlockViewModel,
    promotionDelegate: PromotionsDelegate,
    shelfDelegate: CartMarketingDelegate,
    buttonDelegate: CheckoutButtonDelegate,
    totalDelegate: CartTotalDelegate,
    promocodeDelegate: PromoCodesBlockDelegate,
    giftCardDelegate: GiftCardBlockDelegate,
    generalExceptionHandlerDelegate: ErrorReporter,
    progressDelegate: BasketEmptyStateDelegate,
    resentlyViewedProductsForCartDelegate: CartRecentlyViewedDelegate,
    postponedButtonsDelegate: CartPostponeAllDelegate,
    digitalChequestForCartDelegate: DigitalChequesBlockDelegate,
    favouritesDelegate: CartFavoritesViewModel,
    requiredAddressDelegate: RequiredAddressCartDelegate,
    cartMergeDelegate: CartMergeAfterAuthDelegate,
    freeThresholdDeliveryForCartDelegate: FreeThresholdBlockDelegate,
    cumulativeDiscountForCartDelegate: CumulativeDiscountViewModel,
    deepDiscountForCartDelegate: DeepDiscountDelegate,
    cartEventInteractor: CartChangeEventSubscriber,
    emptySpaceMapper: CartEmptyItemsProvider,
    apm: MonitoringApi,
    triggerCartAnalytics: TriggerCartListener,
    basketListInteractor: BasketListFacade,
    deleteProductsDelegate: CartDeleteProductsDelegate,
    downtimeNotificationDelegate: DowntimeNotificationBlockDelegate,
    possiblePromocodesDelegate: PossiblePromocodesDelegate,
    triggerCommunicationDelegate: GoodsTriggerViewModel,
    userFeedbackDelegate: UserFeedbackPollDelegate,
    triggerDisplayLogicDelegate: TriggerController,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle), ProductDelegateView, ScrollKeeper.Provider, ScreenController.ScreenListener {

    // Hands out one ScrollKeeper per id, so each horizontal list can keep its own scroll position.
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    var lastIndex: Int? = null

    // Stays null until a loadCart call succeeds; while it is null, updateState neither clears
    // blocks nor asks delegates to render.
    internal var cart: CartRootModel? = null

    // True from the start of a loadCart with firstLoading until getCart returns or fails.
    // isLoading reports it and updateState treats it as loading.
    internal var firstLoad = false

    internal var loadJob: Job? = null
    // Holds only the latest load, so a newer loadCart can cancel an older one.
    private var cartLoadJob: Job? = null
    internal var updateViewBlocksJob: Job? = null
    internal var collectJob: Job? = null

    internal val adsDelegate = adsDelegate
    private val bonusDelegate = bonusDelegate

    @JvmField internal val cartProductsDelegate = cartProductsDelegate
    internal val shelfDelegate = shelfDelegate
    private val buttonDelegate = buttonDelegate
    internal val generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
    internal val progressDelegate = progressDelegate
    internal val resentlyViewedProductsDelegate = resentlyViewedProductsForCartDelegate
    internal val postponedButtonsDelegate = postponedButtonsDelegate
    internal val digitalChequeDelegate = digitalChequestForCartDelegate
    internal val favouritesDelegate = favouritesDelegate
    private val requiredAddressDelegate = requiredAddressDelegate
    private val cartMergeDelegate = cartMergeDelegate
    private val freeThresholdDeliveryDelegate = freeThresholdDeliveryForCartDelegate
    internal val cartEventInteractor = cartEventInteractor
    private val emptySpaceMapper = emptySpaceMapper
    val monitor = apm

    internal val triggerCartAnalytics = triggerCartAnalytics
    private val basketListInteractor = basketListInteractor

    private val downtimeNotificationDelegate = downtimeNotificationDelegate
    internal val triggerCommunicationDelegate = triggerCommunicationDelegate
    internal val userFeedbackDelegate = userFeedbackDelegate

    internal val triggerDisplayLogicDelegate = triggerDisplayLogicDelegate

    // The flag values below are read once in init and copied into the delegates as plain booleans.
    private val requiredAddressThirdStageFlag = feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val optionalRequiredAddressFlag = feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)
    private val personalPricesFlag = feature.lazyBooleanFlag(FeatureFlag.PersonalPrices)
    private val personalPricesSegmentFlag = feature.lazyBooleanFlag(FeatureFlag.PersonalPricesSegment)
    private val priceBoxFlag = feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)
    private val cartPartitionFlag = feature.lazyBooleanFlag(FeatureFlag.CartPartitionFeature)
    internal val triggerCommunicationFlag = feature.lazyBooleanFlag(FeatureFlag.TriggerCommunicationFeature)
    internal val adsMarkingFlag = feature.lazyBooleanFlag(FeatureFlag.AdsMarking)

    // Starts as null; the view collects it through stateFlow.
    internal val stateMutableStateFlow = MutableStateFlow<RecyclerItem?>(null)

    val stateFlow = stateMutableStateFlow.asStateFlow()

    val recyclerItems = RecyclerRegularLiveData(emptyList())

    // With no replay, an event emitted while nothing collects is dropped; the single extra slot
    // lets tryEmit succeed without suspending while a collector is slow.
    private val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val events = eventFlow.asSharedFlow()

    data class ViewBlock(val id: String, val block: List<RecyclerItem>, val hash: Int)

    // Latest item list for each block id. updateState treats the screen as complete only when this
    // map holds blockCount entries.
    internal val blocks = mutableMapOf<String, List<RecyclerItem>>()

    internal val progressState = RequestState.Progress()

    // Order matters: renderCart runs over this list in this order, and the flow collectors are
    // started in the same order.
    private val cartDelegates = listOf<CartBaseDelegate>(
        adsDelegate,
        bonusDelegate,
        buttonDelegate,
        cartProductsDelegate,
        cumulativeDiscountForCartDelegate,
        deepDiscountForCartDelegate,
        digitalChequestForCartDelegate,
        favouritesDelegate,
        freeThresholdDeliveryForCartDelegate,
        giftCardDelegate,
        omniDelegate,
        postponedButtonsDelegate,
        promocodeDelegate,
        promotionDelegate,
        resentlyViewedProductsForCartDelegate,
        shelfDelegate,
        requiredAddressDelegate,
        cartMergeDelegate,
        totalDelegate,
        deleteProductsDelegate,
        downtimeNotificationDelegate,
        possiblePromocodesDelegate,
        triggerCommunicationDelegate,
    )

    // A LinkedHashSet keeps insertion order and rejects duplicate entries.
    internal val processedItems = LinkedHashSet<Any>()

    // Set to LOADING each time loadCart begins.
    internal var apmScreenState: LoadStatus = LoadStatus.NONE

    // Total number of block flows exposed by all delegates
    internal val blockCount: Int

    override fun hideProgress() {
    }

    // The cart shows its own progress and errors, so the product delegate's are not used here.
    override fun showProgress() {
    }

    override fun showSpinner() {
    }

    override fun showError() {
    }

    override fun showAddedToCart() {
    }

    override fun hideDialog() {
    }

    // Reports the cart's own first-load flag to the product delegates.
    override fun isLoading() = firstLoad

    override fun isFavourite() = false

    override fun isAvailable() = true

    override fun onRefresh2() {
        refresh()
    }

    override fun updateCartView() {
    }

    fun onCartChanged() {
    }

    fun onFavoritesChanged() {
    }

    fun onProductsShown() {
    }

    fun onRegionChanged() {
    }

    fun onDeliveryChanged() {
    }

    fun onAuthChanged() {
    }

    // Returns the position of the last cart item whose unique id matches goodsId, or -1 when none
    // matches.
    override fun getProductCount(goodsId: ProductUniqueId): Int =
        cartProductsDelegate.cartItems.indexOfLast { it.itemUniqueId == goodsId }

    override fun getProductViewFrom(): Analytics.ProductViewFrom = Analytics.ProductViewFrom.Cart(0)

    override fun getGoodsViewFrom(): Analytics.GoodsViewFrom = Analytics.GoodsViewFrom.BASKET(0)

    fun isInFavorites() = false

    fun isInPostponed() = false

    fun isInSearch() = false

    override fun onActionClick(productId: String) {
        updateState(false)
    }

    override fun getAnalyticsPage() = AnalyticsPage.UNDEFINED

    override fun onSuccess() {
        updateState(false)
    }

    // Detaches the trigger controller's host so that it holds no reference to the stopped screen.
    override fun onStop() {
        super.onStop()
        triggerDisplayLogicDelegate.bindHost(null)
        loadJob?.cancel()
    }

    override fun getProductName() = ""

    override fun onProductSelected(productId: ProductUniqueId) {
    }

    override fun isInCart() = true

    override suspend fun loadState() {}

    fun openProductCard(productId: String) {
        updateState(false)
    }

    // Unlike reload, this first empties itemsById, so the next updateState sees no stored items
    // until the load refills them.
    override fun refresh() {
        cartProductsDelegate.itemsById.clear()
        loadCart(forceUpdate = true)
    }

    override fun reload() {
        loadCart(forceUpdate = true)
    }

    init {
        // Besides the cart delegates, this also initialises the trigger controller, the
        // empty-state delegate, the feedback poll and the nested recently-viewed delegate. These
        // extra delegates render no cart and add no flows to blockCount.
        initDelegates(*cartDelegates.toTypedArray(), triggerDisplayLogicDelegate, progressDelegate, userFeedbackDelegate, resentlyViewedProductsForCartDelegate.recentlyViewedProductsDelegate)
        userFeedbackDelegate.updatePollInfo(CartFeedbackPollSource())
        userFeedbackDelegate.checkVisibility = true

        // All cart delegates share one CartDisplayModeHandler built around this ViewModel as their
        // cartInteractor.
        val cartDisplayModeHandler = CartDisplayModeHandler(this)
        cartDelegates.forEach { it.cartInteractor = cartDisplayModeHandler }
        // Links delegates that need each other's data or actions through references, so no
        // delegate holds another directly.
        buttonDelegate.isAuthorizedProvider = cartProductsDelegate::isAllProductsPostponed
        postponedButtonsDelegate.postponeAll = cartProductsDelegate::postponeAll
        postponedButtonsDelegate.listener = deleteProductsDelegate
        deleteProductsDelegate.cartErrorsHolder = cartProductsDelegate
        val isRequiredAddressBlockEnabled = requiredAddressThirdStageFlag.value
        val isSplitDeliveryMode = cartPartitionFlag.value
        requiredAddressDelegate.isRequiredAddressBlockEnabled = isRequiredAddressBlockEnabled
        requiredAddressDelegate.isChangeNoticeVisible = optionalRequiredAddressFlag.value
        // Gives the required-address delegate a reference bound to cartProductsDelegate's
        // buildItemState. That function maps a cart entry and required-address data to a product
        // item state.
        requiredAddressDelegate.productItemMapper = AddressSelectionReference(2, cartProductsDelegate, CartProductsDelegate::class.java, "buildItemState", "buildItemState(Lru/melvilor/dmbonus/domain/cart/model/CartEntriesModel;Lru/melvilor/dmbonus/domain/usersapi/favorites/model/RequiredAddressDataModel;)Lru/melvilor/dmbonus/ui/gooditembasket/ProductCartItem\$State;", 0)
        requiredAddressDelegate.isSplitDeliveryMode = isSplitDeliveryMode

        resentlyViewedProductsForCartDelegate.recentlyViewedProductsDelegate.setProductProvider(this)

        val shelfProductDelegate = shelfDelegate.goodsDelegate
        shelfProductDelegate.attachProvider(this)
        val shelfHelper = shelfDelegate.shelfDelegate
        shelfHelper.productDelegate = shelfProductDelegate
        shelfHelper.scrollKeeper = this

        // The cart products delegate takes its display switches from the feature flags read here.
        cartProductsDelegate.isResumed = personalPricesFlag.value
        cartProductsDelegate.isPromoHidden = personalPricesSegmentFlag.value
        cartProductsDelegate.isSelectionMode = priceBoxFlag.value
        cartProductsDelegate.isProductsHidden = requiredAddressThirdStageFlag.value
        cartProductsDelegate.productDelegate.attachProvider(this)

        adsDelegate.pendingRequest = adsMarkingFlag.value

        val triggerProductDelegate = triggerCommunicationDelegate.goodsProductDelegate
        triggerProductDelegate.attachProvider(this)
        triggerCommunicationDelegate.triggerCommunicationDelegate.productDelegate = triggerProductDelegate

        // After a cart merge that follows login, the list is scrolled back to the top.
        cartMergeDelegate.cartMergedListener = this::scrollToTop

        // Each flow gets its own coroutine in viewModelScope, so collection stops when the
        // ViewModel is cleared. For example, delegates that expose 25 flows in total give
        // blockCount = 25.
        var flowsCount = 0
        cartDelegates.forEach { delegate ->
            val flows = delegate.getStateFlows()
            flowsCount += flows.size
            flows.forEach { flow ->
                viewModelScope.launch {
                    // Collectors store the latest block; once every block is in, they update the state
                    // or the list (CartBlocksCollector).
                    CartBlocksCollectLambda(this@CartListViewModel, flow.filterNotNull()).collectBlocks()
                }
            }
        }
        // blockCount is assigned only after every delegate's flows have been counted, so it never
        // changes afterwards.
        blockCount = flowsCount
    }

    // Wraps a suspend reference to this ViewModel in a DelayedAction and invokes it right away.
    internal suspend fun updateViewBlocks() = DelayedAction(CartViewModelSuspendReference(this))()

    private fun scrollToTop() {
        // tryEmit does not suspend; if the buffer is full the scroll request is lost.
        eventFlow.tryEmit(RecyclerAction.RecyclerScrollAction(true))
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        start()
    }

    // Each start triggers a forced load, which also reloads the bonuses.
    override fun start() {
        super.start()
        loadCart(forceUpdate = true)
    }

    // Appends stored blocks for the given keys, falling back to spacer items for known spacer keys
    internal fun addBlocks(items: ArrayList<RecyclerItem>, vararg keys: String) {
        for (key in keys) {
            val block = blocks[key] ?: when (key) {
                "EMPTY_TRANSPARENT_150" -> emptySpaceMapper.createEmptySpace(150f, R.color.colorTransparent)
                "EMPTY_SPACE_BASELIGHT5_36" -> emptySpaceMapper.createEmptySpace(36f, R.color.baselight5)
                "EMPTY_SPACE_TRANSPARENT_124" -> emptySpaceMapper.createEmptySpace(124f, R.color.colorTransparent)
                "EMPTY_SPACE_SURFACE_SECONDARY_1" -> emptySpaceMapper.createEmptySpace(1f, R.color.surface_secondary)
                else -> null
            }
            if (block != null) {
                items.addAll(block)
            }
        }
    }

    private fun reportError(cartId: String?, e: Throwable?) {
        // With a null cartId the message is empty. Without a throwable a NormalMessage is sent
        // instead of an ErrorMessage; both are marked CRITICAL.
        val message = cartId?.let { "cartId: $it" } ?: ""
        val logMessage = if (e != null) {
            LogMessage.ErrorMessage("cart_list", message, LogMessage.MessageImportance.CRITICAL, error = e)
        } else {
            LogMessage.NormalMessage("cart_list", message, LogMessage.MessageImportance.CRITICAL)
        }
        monitor.sendMessage(logMessage)
    }

    internal fun loadCart(firstLoading: Boolean = true, forceUpdate: Boolean = false) {
        // Every load marks the screen as loading and clears payment data and the region in the
        // basket list facade before the cart is fetched.
        apmScreenState = LoadStatus.LOADING
        basketListInteractor.clearPaymentData()
        basketListInteractor.resetRegion()
        // Recomputes the state right away with firstLoad set, so the screen can move into its
        // progress or error branch before the request returns.
        if (firstLoading) {
            firstLoad = true
            updateState(false)
        }
        // A new load cancels the previous one, so only the latest getCart sets cart and clears
        // firstLoad.
        cartLoadJob?.cancel()
        cartLoadJob = viewModelScope.launch {
            try {
                // A forced update also loads the bonus cards and texts of the bonus block, as the
                // cart's refresh does (CartRefreshAction).
                if (forceUpdate) bonusDelegate.loadBonuses()
                // getCart suspends here; the cart is stored and firstLoad cleared only after it
                // returns.
                cart = cartProductsDelegate.loadCart()
                firstLoad = false
                updateState(false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                firstLoad = false
                reportError(null, e)
                updateState(true)
            }
        }
    }

    // Chooses one RequestState, turns it into flags for progressDelegate, then re-renders every
    // delegate if a cart is loaded.
    internal fun updateState(hasError: Boolean) {
        val cartItemsById = cartProductsDelegate.itemsById
        // The cart counts as empty only if both the cart items list and itemsById are empty;
        // postponedsIsEmpty below reads the same map.
        val cartIsEmpty = cartProductsDelegate.cartItems.isEmpty() && cartItemsById.isEmpty()
        val isLoading = firstLoad
        val postponedsIsEmpty = cartItemsById.isEmpty()
        // A missing placement, shelf content or product list counts as empty.
        val postponedBoughtIt = shelfDelegate.boughtItPlacement?.shelfContent?.shelfProducts?.isEmpty() ?: true
        val boughtItPostponed = shelfDelegate.mainBoughtItPlacement?.shelfContent?.shelfProducts?.isEmpty() ?: true
        val additionalButtonState = progressDelegate.additionalButtonState
        val isAuthorizedUseCase = progressDelegate.isAuthorizedUseCase
        val recentlyViewedLazy = progressDelegate.recentlyViewedLazy
        val resources = progressDelegate.resManager
        // Example: with blockCount = 25, all 25 blocks stored, no load running and no error, an
        // empty cart gives Empty (after the empty-basket analytics are set) and a non-empty cart
        // gives Idle. Either way isFirstLoad is cleared.
        val requestState = if (blocks.size == blockCount && !isLoading && !hasError) {
            progressDelegate.apply {
                isFirstLoad = false
            }.run {
                if (cartIsEmpty) {
                    analytics.setBasketFillStatus(Analytics.BasketFillStatus.Empty)
                    userPropertyAnalytics.setBasketFullness(BasketFullnessState.Empty)
                    RequestState.Empty(
                        background = R.color.surface_secondary,
                        emptyText = resources.getString(R.string.cart_empty_state),
                        image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_cart,
                        customButton = recentlyViewedLazy.value,
                        additionalCustomButton = additionalButtonState.takeIf { isAuthorizedUseCase.execute().not() }
                    )
                } else {
                    RequestState.Idle
                }
            }
        } else if (blocks.size != blockCount && progressDelegate.isFirstLoad && !hasError) {
            RequestState.Progress(
                background = R.color.surface_secondary,
                showRefresh = true,
                emptyText = resources.getString(R.string.cart_empty_state),
                image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_cart,
                customButton = recentlyViewedLazy.value,
                additionalCustomButton = additionalButtonState.takeIf { !isAuthorizedUseCase.execute() }
            )
        } else if (blocks.size == blockCount && !isLoading || progressDelegate.isFirstLoad || hasError) {
            RequestState.Error(
                message = resources.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                reloadClicked = ::reload
            )
        } else {
            // Example: after the first load, with blocks missing or a load running and no error, a
            // plain progress state is shown.
            RequestState.Progress()
        }
        // Recently viewed products are shown only when their block is stored and has at least one
        // item.
        val recentlyViewedBlock = blocks["RECENTLY_VIEWED_PRODUCTS"]
        // The view reads these flags to decide which of the recycler, the refresh loader, the
        // error and the recommendation blocks to show.
        progressDelegate.stateFlow.value = when (requestState) {
            RequestState.Idle -> BasketEmptyStateDelegate.BasketRequestState(
                requestState = requestState,
                showRecentlyViewedProducts = recentlyViewedBlock.isNullOrEmpty().not(),
                showEmptyRecommendations = false,
                showRecycler = true,
                showRefreshLoader = false,
                showProgressError = false,
                showEmptyYouBoughtItRecommendation = false
            )
            is RequestState.Progress -> BasketEmptyStateDelegate.BasketRequestState(
                requestState = requestState,
                showRecentlyViewedProducts = false,
                showEmptyRecommendations = postponedBoughtIt.not(),
                showRecycler = true,
                showRefreshLoader = cartIsEmpty.not() || postponedsIsEmpty.not(),
                showProgressError = cartIsEmpty && postponedsIsEmpty,
                showEmptyYouBoughtItRecommendation = boughtItPostponed.not()
            )
            is RequestState.Error -> BasketEmptyStateDelegate.BasketRequestState(
                requestState = requestState,
                showRecentlyViewedProducts = recentlyViewedBlock.isNullOrEmpty().not(),
                showEmptyRecommendations = postponedBoughtIt.not(),
                showRecycler = false,
                showRefreshLoader = false,
                showProgressError = true,
                showEmptyYouBoughtItRecommendation = boughtItPostponed.not()
            )
            is RequestState.Empty -> BasketEmptyStateDelegate.BasketRequestState(
                requestState = requestState,
                showRecentlyViewedProducts = recentlyViewedBlock.isNullOrEmpty().not(),
                showEmptyRecommendations = postponedBoughtIt.not(),
                showRecycler = false,
                showRefreshLoader = false,
                showProgressError = cartIsEmpty && postponedsIsEmpty,
                showEmptyYouBoughtItRecommendation = boughtItPostponed.not()
            )
        }

        cart?.let {
            // Clearing the blocks first means that blocks.size is below blockCount until the
            // delegates' flows publish again. renderCart gets the new request state and the
            // current itemsById values.
            blocks.clear()
            cartDelegates.forEach { delegate ->
                delegate.renderCart(it, requestState, false, cartItemsById.values.toList())
            }
        }
    }
}
