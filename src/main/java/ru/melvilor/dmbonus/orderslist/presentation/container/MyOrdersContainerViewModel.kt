/*
 * Runs the my-orders screen, which has two order pages, active and history, each driven by its own
 * OrdersPageDelegate. On construction it joins both pages' order counts and request states into
 * mediators, gives both pages' product delegates one shared goods delegate, builds the toolbar
 * state and starts loading both pages. The counts decide between showing tabs and an empty state,
 * and the request states decide when the whole screen fails. The class also serves as the product
 * callback host for the goods and recently viewed delegates, with constant, no-op or
 * super-forwarding overrides. start attaches delegate observers and onCleared releases the
 * delegates.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.TriggerOrdersListener as OrdersTriggerAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.orderslist.mapper.MyOrdersItemMapper
import ru.melvilor.dmbonus.orderslist.model.OrdersCounts
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageDelegate
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class MyOrdersContainerViewModel(
    private val nav: Navigator,
    val activePageDelegate: OrdersPageDelegate,
    val historyPageDelegate: OrdersPageDelegate,
    recentlyViewedProductsDelegate: RecentlyViewedDelegate,
    private val feature: FeatureFlags,
    private val resManager: ResourceManager,
    private val triggerOrdersAnalytics: OrdersTriggerAnalytics,
    private val myOrdersItemMapper: MyOrdersItemMapper,
    goodsDelegate: GoodsDelegateImpl,
    private val buildConfigProvider: BuildConfigProvider,
) : BaseViewModel(), ProductDelegateCallbacks, BlocksHost.BannerView {

    companion object {
        const val INITIAL_VALUE: Int = 0

        /**
         * Called whenever either page's request state changes. An error on either page cancels the
         * APM level, but the full-screen error appears only when both pages have failed. Its retry
         * callback switches the screen back to loading and loads both pages again.
         */
        @JvmStatic
        fun updateRequestState(target: MyOrdersContainerViewModel) {
            val activeRequestState = target.activePageDelegate.requestState.value
            val historyRequestState = target.historyPageDelegate.requestState.value
            val activePageError = activeRequestState is RequestState.Error
            // APM level becomes CANCEL as soon as either page fails and is not restored here.
            if (activePageError || historyRequestState is RequestState.Error) target.apmLevel = LoadStatus.CANCEL
            // Example: active is Error and history is Content, so only the APM level changes and
            // the history page still shows its own content.
            if (activePageError && historyRequestState is RequestState.Error) {
                target.requestState.showError(target.resManager) {
                    target.requestState.showLoading()
                    target.loadPages()
                }
            }
        }
    }

    private val recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate = recentlyViewedProductsDelegate
    private val goodsDelegate: GoodsDelegate = goodsDelegate

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val ordersCounts = MutableLiveData<OrdersCounts>()
    /**
     * These mediators are never given values of their own. They only host sources, and LiveData
     * runs those source callbacks only while the mediator has an active observer.
     */
    val orderCount = MediatorLiveData<Int>()
    val requestStates = MediatorLiveData<RequestState>()
    /**
     * Only the active page's state flow is exposed.
     */
    val pageFlow = activePageDelegate.stateFlow

    val stateFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val stateFlowReadOnly = stateFlow.asStateFlow()

    internal val requestState = RequestStateLiveData(null)
    /**
     * firstLoad is passed only to the active page's load, and no line shown here changes it.
     */
    private var firstLoad = true
    /**
     * -1 means the page has not reported yet. updateCounts treats it as neither having orders nor
     * being empty.
     */
    private var activeCount = -1
    private var historyCount = -1

    val ignoreBaseTrigger = true
    /**
     * The flag is read once, on first use, so later flag changes are not seen by tab selection.
     */
    private val triggerCommunicationAvailable: Boolean by lazy { feature.isEnabled(FeatureFlag.TriggerCommunication) }
    val supportButtonEnabled = feature.isEnabled(FeatureFlag.SupportButtonEnable)
    /**
     * Not synchronized, so it must be first touched on one thread. Its tab callbacks map to
     * positions 0 and 1 of onTabSelected.
     */
    private val lazyOrdersPanel by lazy(LazyThreadSafetyMode.NONE) {
        OrdersTabLayout(
            triggerAnalytics = triggerOrdersAnalytics,
            ordersCounts = ordersCounts,
            resources = resManager,
            onSelectActiveOrders = { onTabSelected(0) },
            onSelectOrdersHistory = { onTabSelected(1) }
        )
    }
    var apmLevel: LoadStatus = LoadStatus.NONE

    init {
        orderCount.addSource(activePageDelegate.ordersCount) {
            // A null count from a page is treated as zero orders.
            activeCount = it ?: 0
            updateCounts()
        }
        orderCount.addSource(historyPageDelegate.ordersCount) {
            historyCount = it ?: 0
            updateCounts()
        }

        // Both sources run the same check because it reads the current value of both pages each
        // time.
        requestStates.addSource(activePageDelegate.requestState) {
            updateRequestState(this)
        }

        requestStates.addSource(historyPageDelegate.requestState) {
            updateRequestState(this)
        }

        // The pages' product delegates get this shared goods delegate, so both pages work with one
        // instance.
        goodsDelegate.register(this)
        for (pageDelegate in listOf(activePageDelegate, historyPageDelegate)) {
            // Each page's products, list and action delegates are initialized through the base
            // view model.
            initDelegates(pageDelegate.productsDelegate, pageDelegate.listDelegate, pageDelegate.actionDelegate)
            pageDelegate.productsDelegate.goodsDelegate = this.goodsDelegate
        }

        val toolsBarTitle = resManager.getString(R.string.my_orders)
        val navIcon = UikitR.drawable.ic_24_arrow_long_left
        // The feedback text and the notification center action are both present only when the
        // support button flag is on.
        val toolbarActionText = if (supportButtonEnabled) resManager.getString(R.string.feedback) else null
        val toolbarType = DmToolbar.Type.CART_CENTER
        val toolbarNavAction = ::pop
        val toolbarAction = if (supportButtonEnabled) ::goToNotificationCenter else null
        toolbarState.value = DmToolbar.ToolbarState(
            title = toolsBarTitle,
            navIcon = navIcon,
            navAction = toolbarNavAction,
            action = toolbarAction,
            actionTextString = toolbarActionText,
            actionTextStyle = R.style.Bold_100B_Secondary,
            background = R.color.colorTransparent,
            toolbarType = toolbarType
        )

        this.recentlyViewedProductsDelegate.setProductProvider(this)
        // The screen starts in the loading state with APM level LOADING. Count and request-state
        // callbacks later move it to READY or CANCEL.
        loadPages()
        // Runs in a coroutine so that the navigator call is scoped to the view model.
        if (feature.isEnabled(FeatureFlag.NotificationAboutDisabledPush)) viewModelScope.launch {
            nav.showDisabledPushNotificationForOrders(this@MyOrdersContainerViewModel)
        }
        requestState.showLoading()
        apmLevel = LoadStatus.LOADING
    }

    /**
     * Example: active 2 and history -1 gives tabs and content with READY. Both 0 gives the
     * mapper's empty state with READY. Active 0 and history -1 changes nothing, so the screen
     * keeps loading.
     */
    fun updateCounts() {
        val needShowTabs = activeCount > 0 || historyCount > 0
        ordersCounts.value = OrdersCounts(activeCount, historyCount, needShowTabs)

        if (needShowTabs) {
            apmLevel = LoadStatus.READY
            requestState.showContent()
        } else if (activeCount == 0 && historyCount == 0) {
            apmLevel = LoadStatus.READY
            requestState.value = myOrdersItemMapper.mapEmptyState()
        }
    }

    // 0 is the active orders tab, 1 is the orders history tab
    fun onTabSelected(position: Int) {
        // Selection and analytics happen only when trigger communication is enabled. Positions
        // other than 0 and 1 are ignored, and the other page is deselected before the chosen one
        // is selected.
        if (isTriggerCommunicationAvailable()) {
            if (position == 0) {
                historyPageDelegate.setSelected(false)
                activePageDelegate.setSelected(true)
                triggerOrdersAnalytics.onActiveTabSelected()
            } else if (position == 1) {
                activePageDelegate.setSelected(false)
                historyPageDelegate.setSelected(true)
                triggerOrdersAnalytics.onHistoryTabSelected()
            }
        }
    }

    fun isTriggerCommunicationAvailable(): Boolean = triggerCommunicationAvailable

    /**
     * The product callbacks below describe this screen as a listing with no name, no breadcrumbs
     * and no special source. Most events either do nothing or are handed on to the base
     * implementation.
     */
    override val listingName: String get() = ""
    override val breadCrumbs: List<Category>? get() = null
    override fun updateView() {}
    override val isFromBasket: Boolean get() = false
    override val isFromOrdersPage: Boolean get() = false
    override val isFromCheckout: Boolean get() = false
    override val isProductPage: Boolean get() = false
    override val viewType: Analytics.ProductViewFrom? get() = null
    override fun onAddedFavorite(productId: String) = super.onAddedFavorite(productId)
    override fun onRemovedFavorite(productId: String) = super.onRemovedFavorite(productId)
    override fun onSizeSelected(productId: String) {}
    override fun onAnyBasketChange(productId: String?) {}
    override fun onPostponedAll(postponed: Boolean) {}
    override fun onPlusFailure() {}
    override fun onPlus(productId: String) = super.onPlus(productId)

    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? = null
    /**
     * Always true, because ignoreBaseTrigger is a constant.
     */
    override fun isIgnoreBaseTriggerImplementation(): Boolean = ignoreBaseTrigger
    override fun onPostponed(productId: String) = super.onPostponed(productId)
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() = false
    override fun onBuy(productId: String) = super.onBuy(productId)
    override fun onBuyFailure() {}
    /**
     * Runs the super implementation, then returns -1 whatever that call produced.
     */
    override fun getGoodsPosition(product: String): Int {
        super.getGoodsPosition(product)
        return -1
    }
    override fun onDelete(productId: String) = super.onDelete(productId)
    override fun onDeleteFailure() {}
    override fun onMinus(productId: String) = super.onMinus(productId)
    override fun onMinusFailure() {}
    override val viewFrom: Analytics.GoodsViewFrom get() = super.viewFrom
    override fun reload() {}

    /**
     * The delegates are stopped and cleared before the base view model clears itself. The goods
     * delegate is stopped before it is cleared.
     */
    override fun onCleared() {
        recentlyViewedProductsDelegate.onCleared()
        goodsDelegate.stop()
        goodsDelegate.clear()
        activePageDelegate.onCleared()
        historyPageDelegate.onCleared()
        super.onCleared()
    }

    override fun start() {
        super.start()
        // When the recently viewed delegate needs data, it calls back into
        // loadRecentlyViewedProducts.
        recentlyViewedProductsDelegate.startObservers(
            onDataLoading = this::loadRecentlyViewedProducts,
            analyticsPage = AnalyticsPage.ORDERS
        )
        // Each time goods data loads, both pages' product lists are told to refresh.
        goodsDelegate.onDataLoaded {
            for (pageDelegate in listOf(activePageDelegate, historyPageDelegate)) {
                pageDelegate.productsDelegate.notifyRefreshData()
            }
        }
    }

    /**
     * Both pages load in order within one coroutine, active page first. The history page always
     * gets true as its second argument. The retry path of updateRequestState also calls this
     * method.
     */
    private fun loadPages() {
        viewModelScope.launch {
            activePageDelegate.load(this@MyOrdersContainerViewModel, firstLoad)
            historyPageDelegate.load(this@MyOrdersContainerViewModel, true)
        }
    }

    private fun loadRecentlyViewedProducts() {
        // Launched in viewModelScope, so the refresh is cancelled when the view model is cleared.
        viewModelScope.launch { refreshRecentlyViewed() }
    }
}
