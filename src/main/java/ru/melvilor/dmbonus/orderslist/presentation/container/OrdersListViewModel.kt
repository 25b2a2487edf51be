/*
 * Drives a two-tab orders screen that owns an active-orders page delegate and a history page
 * delegate and merges their results into one screen state. Construction wires both pages to shared
 * helpers and starts coroutines that collect each page's order count. Every new count recomputes
 * the tab state, the APM load status and the screen-level request state. When the counts settle
 * nothing, the pages' own request states decide whether a combined error, whose reload refreshes
 * both pages, is shown. The class also builds the app bar, starts the history-tab feedback poll
 * once and loads recently viewed products on start.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.TriggerOrdersListener
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.orderslist.mapper.OrderEmptyMapper
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.orderslist.model.OrdersListTabsState
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListViewModel as OrdersPageDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.PageRefresher
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrdersListViewModel(
    internal val nav: AppNavigator,
    internal val navMultiFeaturesFacade: NotificationCenterNavigator,
    internal val navExternal: ExternalNavigator,
    val activePageDelegate: OrdersPageDelegate,
    val historyPageDelegate: OrdersPageDelegate,
    internal val recentlyViewedProductsDelegate: RecentlyViewedDelegate,
    private val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    private val triggerOrdersAnalytics: TriggerOrdersListener,
    private val ordersListViewDataMapper: OrderEmptyMapper,
    private val goodsDelegate: ProductDelegateImpl,
    private val buildConfigProvider: BuildConfigProvider,
    private val userFeedbackDelegate: UserFeedbackPollDelegate,
    savedStateHandle: SavedStateHandle
): DelegatingViewModel(savedStateHandle), ProductDelegateView {

    /**
     * Guards the feedback poll in onPageSelected so it starts at most once per view model.
     */
    private var feedbackShown = false

    val appbarState = MutableStateFlow<AppbarV2Item.State?>(null)
    val ordersCountLiveData = MutableLiveData<OrdersListTabsState>()
    /**
     * LiveData delivers source changes to a mediator only while it has an active observer, so page
     * request states reach handlePageErrors through here only while this mediator is observed.
     */
    val requestStateLiveData = MediatorLiveData<RequestState>().apply {
        addSource(activePageDelegate.requestStateHolder) {
            handlePageErrors()
        }
        addSource(historyPageDelegate.requestStateHolder) {
            handlePageErrors()
        }
    }

    /**
     * Данные для таба "Активные"
     */
    val activeOrdersState = activePageDelegate.paymentProcessDelegate.uiModel
    val historyOrdersState = MutableStateFlow<RecentlyViewedProductsItem.State?>(null)
    val loadingState = historyOrdersState.asStateFlow()

    /**
     * Screen-level state: progress from construction, then idle, the mapper's empty state or a
     * combined error, as decided by updateOrdersCounts and handlePageErrors.
     */
    val requestStateFlow = RequestStateLiveData(null)
    var initialized = true
    /**
     * A value of -1 means the page has not reported a count yet; the paymentStatusFlow collectors
     * in init overwrite these.
     */
    var activeOrdersCount = -1
    var historyOrdersCount = -1

    /**
     * Evaluated on first read in onPageSelected; false when BuildConfigUtils.isZoo reports true
     * for this build, which turns tab switching into a no-op.
     */
    internal val tabsEnabled = lazy { !ru.melvilor.dmbonus.utils.BuildConfigUtils.isZoo(buildConfigProvider) }

    val supportButtonEnabled = feature.isEnabled(FeatureFlag.SupportButtonEnable)

    val featureLazy = lazy(LazyThreadSafetyMode.NONE) { feature.isEnabled(FeatureFlag.SupportButtonRedirect) }

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.ORDERS

    // APM analytics
    var apmState = LoadStatus.NONE

    /** Stopped by the container's onStop: the pages' loads and the feedback poll; start() resumes them. */
    val refreshDelegate = OrdersRefreshDelegate(listOf(activePageDelegate, historyPageDelegate))
    val trackingDelegate = OrdersTrackingDelegate(userFeedbackDelegate)

    init {
        // The same goodsDelegate is attached here and handed to both pages' trigger bottom sheets
        // in the loop below.
        goodsDelegate.attachProvider(this)
        // Both pages share one delegate type, and the mode marks which tab each serves.
        activePageDelegate.mode = OrdersListTab.ACTIVE
        historyPageDelegate.mode = OrdersListTab.HISTORY
        for (page in listOf(activePageDelegate, historyPageDelegate)) {
            initDelegates(page)
            page.triggerCommunicationsDelegate.triggerBottomSheetDelegate.productDelegate = goodsDelegate
            // One OrdersPageActions per page is shared by every PaymentDelegate child of that
            // page; children of other types are skipped by the safe cast.
            val pageActions = OrdersPageActions(page)
            for (delegate in page.getChildren()) {
                (delegate as? PaymentDelegate)?.attach(pageActions)
            }
            // Each page's order timer calls back into a PageRefresher bound to that same page.
            page.orderTimerDelegate.callbacks = PageRefresher(page)
        }
        initDelegates(userFeedbackDelegate, recentlyViewedProductsDelegate)

        initUserFeedbackDelegate()
        initAppbar()
        recentlyViewedProductsDelegate.setProductProvider(this)

        // Null emissions are filtered out, so a count stays -1 until a real value arrives; each
        // real value is stored and then the tab state is recomputed.
        viewModelScope.launch {
            activePageDelegate.paymentStatusFlow.filterNotNull().collect { count ->
                activeOrdersCount = count
                updateOrdersCounts()
            }
        }
        viewModelScope.launch {
            historyPageDelegate.paymentStatusFlow.filterNotNull().collect { count ->
                historyOrdersCount = count
                updateOrdersCounts()
            }
        }
        // Any new active-page UI model recomputes tab state from the counts stored so far, even
        // when no count has changed.
        viewModelScope.launch {
            activeOrdersState.collect { updateOrdersCounts() }
        }

        // The flag is read once here, so the push check runs at most once per construction.
        if (feature.isEnabled(FeatureFlag.NotificationAboutDisabledPush)) {
            viewModelScope.launch { activePageDelegate.pushDelegate.notificationAboutDisabledPushDelegate.checkAndShowNotification() }
        }

        // Progress stays until updateOrdersCounts replaces it or handlePageErrors shows an error.
        requestStateFlow.showProgress()
        apmState = LoadStatus.LOADING
    }

    private fun initUserFeedbackDelegate() {
        userFeedbackDelegate.updatePollInfo(PollPlacementSetter())
        userFeedbackDelegate.checkVisibility = true
    }

    override fun start() {
        super.start()
        // Every start registers the reload action for the recently viewed error state again, then
        // passes the recently viewed load to postponeAllGoods as its callback.
        recentlyViewedProductsDelegate.setupErrorState(
            errorReloadAction = ::loadRecentlyViewedProducts,
            analyticsPage = AnalyticsPage.ORDERS
        )
        goodsDelegate.postponeAllGoods { loadRecentlyViewedProducts() }
    }

    private fun loadRecentlyViewedProducts() {
        // Launched in viewModelScope, so a load still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch { recentlyViewedProductsDelegate.loadRecentlyViewed() }
    }

    override fun onCleared() {
        // The shared goodsDelegate is cleaned up first, then both pages, and super.onCleared runs
        // last.
        goodsDelegate.selectSize()
        goodsDelegate.clear()

        activePageDelegate.onCleared()
        historyPageDelegate.onCleared()
        super.onCleared()
    }

    private fun initAppbar() {
        // generateViewId returns an id that does not clash with resource ids; here it only keys
        // the app bar state.
        val id = View.generateViewId().toString()
        val title = TextValueState(
            value = resManager.getString(R.string.my_orders)
        )
        // The flag was read once at construction: when it is on, the bar gets a feedback text
        // button beside back, otherwise only a back button.
        val buttons = if (supportButtonEnabled) {
            AppbarV2Item.Type.TextButton(
                textButtonCaption = TextValueState(resManager.getString(R.string.feedback)),
                onBackClick = PopBackStackAction(this),
                onTextButtonClick = FeedbackOpenAction(this)
            )
        } else {
            AppbarV2Item.Type.onlyBackButton(PopBackStackAction(this))
        }
        this.appbarState.value = AppbarV2Item.State(
            id = id,
            type = buttons,
            fill = AppbarV2Item.Fill.Light(ColorToken.Primary.light4, ColorToken.Base.light4),
            title = title
        )
    }

    fun updateOrdersCounts() {
        // Local copies shadow the properties, and the local tabsEnabled shadows the lazy property.
        // Tabs show when either page has at least one order, with -1 treated as none; for example,
        // active -1 and history 3 gives visible tabs, READY and idle.
        val activeOrdersCount = activeOrdersCount
        val historyOrdersCount = historyOrdersCount
        val tabsEnabled = activeOrdersCount > 0 || historyOrdersCount > 0
        val ordersCountLiveData = OrdersListTabsState(
            visible = tabsEnabled,
            activeCount = activeOrdersCount,
            historyCount = historyOrdersCount,
        )
        this.ordersCountLiveData.value = ordersCountLiveData
        if (tabsEnabled) {
            apmState = LoadStatus.READY
            requestStateFlow.setIdle()
        } else if (activeOrdersCount == 0 && historyOrdersCount == 0) {
            apmState = LoadStatus.READY
            val emptyState = ordersListViewDataMapper.buildEmptyState()
            requestStateFlow.setValue(emptyState)
        } else {
            // For example, active 0 and history -1 with the history page in error shows the
            // combined error; with no page in error the request state keeps its previous value.
            handlePageErrors()
        }
    }

    fun onPageSelected(position: Int) {
        // Positions other than 0 and 1 are ignored.
        if (tabsEnabled.value) {
            when (position) {
                0 -> {
                    // The page being left is switched off before the selected page is switched on;
                    // position 1 mirrors this order.
                    historyPageDelegate.setLoadingState(false)
                    activePageDelegate.setLoadingState(true)
                    triggerOrdersAnalytics.onOrdersShown()
                }
                1 -> {
                    activePageDelegate.setLoadingState(false)
                    historyPageDelegate.setLoadingState(true)
                    triggerOrdersAnalytics.onOrdersPageClosed()
                    // Показываем поллу на странице истории заказов
                    if (!feedbackShown) {
                        userFeedbackDelegate.startPoll()
                    }
                    feedbackShown = true
                }
            }
        }
    }

    /**
     * A page's trigger communication sheet was dismissed: the sheets of both pages close.
     */
    fun onTriggerCommunicationEvent(event: Float?) {
        if (event == null) return
        for (page in listOf(activePageDelegate, historyPageDelegate)) {
            page.triggerCommunicationsDelegate.triggerBottomSheetDelegate.dismissContent()
        }
    }

    fun handlePageErrors() {
        // Reads both pages' current values directly, so the result is the same whether the call
        // comes from the mediator sources or from updateOrdersCounts.
        val activeOrdersState = activePageDelegate.requestStateHolder.value
        val historyOrdersState = historyPageDelegate.requestStateHolder.value

        // Проверим состояние ошибки запросов
        val errorActive = activeOrdersState is RequestState.Error
        val errorHistory = historyOrdersState is RequestState.Error
        // A failure on one page already marks the APM load as cancelled. The shared error screen
        // appears when both pages fail, or when one fails and the other has no orders, and its
        // reload refreshes both.
        if (errorActive || errorHistory){
            apmState = LoadStatus.CANCEL
        }

        // Обрабатываем и совмещаем ошибки активных и исторических заказов
        if ((errorActive && (errorHistory || historyOrdersCount == 0)) || (errorHistory && activeOrdersCount == 0)){
            requestStateFlow.showError(
                resManager = resManager,
                reloadClicked = {
                    activePageDelegate.refresh()
                    historyPageDelegate.refresh()
                }
            )
        }
    }

    /**
     * These ProductDelegateView callbacks return fixed values: nothing is loading, nothing is in
     * the cart, available or favourite, the count is 0, the position is -1, names and ids are
     * empty and the state is null.
     */
    override fun onRefresh2() { }
    override fun onCheckoutClick() { }
    override fun onProductSelected(productId: ProductUniqueId) {}
    fun findGoodsPosition(goodsId: ProductUniqueId): Int = -1
    override fun getProductCount(id: ProductUniqueId): Int = 0
    override fun getProductId2(): String = ""
    override fun showProgress() { }

    override fun isLoading() = false

    override fun getProductName(): String = ""

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override suspend fun loadState(): Any? = null

    override fun showAddedToCart() { }

    override fun updateCartView() { }

    override fun showError() { }

    override fun showSpinner() { }

    override fun hideProgress() { }

    override fun isInCart() = false

    override fun isAvailable() = false

    override fun isFavourite() = false

    override fun hideDialog() {}

}
