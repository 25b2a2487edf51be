/*
 * Turns the paging delegate's loaded orders page into recycler items and pushes the outcome to the
 * screen. loadRange and refresh only start page loads through dataLoadDelegate. loadOrders then
 * reads dataLoadDelegate.ordersPage and fills the payment caches. It builds the items off the main
 * thread, decides whether more pages remain and adds the disabled-push notice. It then feeds
 * infinityLiveData, requestStateHolder, the trigger delegate and paymentStatusState. While a
 * payment is awaiting, loadOrders shows only a wait item and leaves the list untouched.
 * setLoadingState ties the trigger bottom sheet to screen visibility.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderPaymentTimers
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderslist.mapper.OrderEmptyMapper
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.orderslist.presentation.delegate.DisabledPushDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrderActionsDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersListBasketDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersListDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersListPaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPagingDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.PaymentStatusAction
import ru.melvilor.dmbonus.orderslist.presentation.delegate.TriggerCommunicationDelegate
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds the orders-list screen state and routes work to the delegates returned by getChildren. As
 * the paging callback, loadRange forwards page requests to dataLoadDelegate.
 */
class OrdersListViewModel(
    val orderDetailNav: OrderDetailNavigator,
    val ordersListViewDataMapper: OrderEmptyMapper,
    val orderTimerDelegate: OrderPaymentTimers,
    val resManager: ResourceProvider,
    val paymentProcessDelegate: OrdersPaymentDelegate,
    val orderManagementDelegate: OrderActionsDelegate,
    val repeatOrderDelegate: OrdersListBasketDelegate,
    val paymentDelegate: OrdersListPaymentDelegate,
    val triggerCommunicationsDelegate: TriggerCommunicationDelegate,
    val cancelDelegate: OrdersListDelegate,
    val pushDelegate: DisabledPushDelegate,
    val dataLoadDelegate: OrdersPagingDelegate,
    val nav: AppNavigator,
) : BaseDelegate(), RecyclerAdapter.OperationsCallBack {

    /**
     * Tab this page shows; only OrdersListTab.ACTIVE makes loadOrders refresh the payment timers.
     */
    var mode: OrdersListTab? = null
    var pendingReload: Boolean = false
    var loadJob: Job? = null
    var updatesJob: Job? = null

    /**
     * Written only by setLoadingState and exposed read-only through loadingStateFlow.
     */
    val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * CONFLATED keeps only the latest event not yet received, and receiveAsFlow hands each event
     * to a single collector.
     */
    val eventChannel = Channel<Any>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Read by loadOrders while a payment is awaiting: Idle selects the TIMEOUT wait item, any
     * other state selects WAIT.
     */
    val requestStateLiveData = MutableLiveData<RequestState>(RequestState.Idle)
    /**
     * Null until the first list is built; loadOrders then stores the page's meta total here.
     */
    val paymentStatusState = MutableStateFlow<Int?>(null)
    val paymentStatusFlow = paymentStatusState.asStateFlow()

    val infinityLiveData = RecyclerInfinityLiveData(InfinityState())
    val requestStateHolder = RequestStateLiveData(RequestState.Idle)

    /**
     * The trigger delegate is marked visible before applyVisibility runs, and the host is bound
     * only while visible. Passing null on hide keeps the display logic from reaching the bottom
     * sheet while the page is off screen.
     */
    fun setLoadingState(isVisible: Boolean) {
        loadingState.value = isVisible
        with(triggerCommunicationsDelegate) {
            isScreenVisible = isVisible
            if (isVisible) {
                applyVisibility(isEmptyState)
                triggerDisplayLogicDelegate.bindHost(triggerBottomSheetDelegate)
            } else {
                triggerDisplayLogicDelegate.bindHost(null)
            }
        }
    }

    /**
     * currentPage is stored only after loadPage has been started for that page.
     */
    override fun loadRange(currentPage: Int) {
        dataLoadDelegate.loadPage(currentPage)
        dataLoadDelegate.currentPage = currentPage
    }

    /**
     * Loads the orders again from the first page (pull to refresh, the error state's reload).
     */
    fun refresh() {
        dataLoadDelegate.loadPage(1)
    }

    /**
     * Loads the page when it starts: the first time (the adapter asks for no first page), and again
     * after it was away, as orders change meanwhile (paid, cancelled, picked up).
     */
    fun observeOrderUpdates() {
        refresh()
    }

    /**
     * After the list was refreshed, the trigger sheet follows whether the list is empty.
     */
    fun onSuccessAfterRefresh() {
        triggerCommunicationsDelegate.applyVisibility(triggerCommunicationsDelegate.isEmptyState)
    }

    /**
     * Children in the order they are handed to BaseDelegate.
     */
    override fun getChildren(): List<ScreenController> = listOf(
        dataLoadDelegate,
        paymentProcessDelegate,
        orderManagementDelegate,
        repeatOrderDelegate,
        paymentDelegate,
        triggerCommunicationsDelegate,
        cancelDelegate,
        pushDelegate,
    )

    /**
     * Builds the list for the given page from dataLoadDelegate.ordersPage; it returns early while
     * a payment is awaiting or when no page has been loaded yet.
     */
    internal suspend fun loadOrders(page: Int) {
        if (paymentProcessDelegate.paymentStatus == OrderPaymentStatus.AWAITING) {
            // The wait item replaces the list: the list, request state and trigger visibility stay
            // as they were.
            paymentProcessDelegate.uiModel.value =
                PaymentWaitItem.State(
                    id = "PaymentWaitItem",
                    type =
                        if (paymentProcessDelegate.paymentStatus == OrderPaymentStatus.AWAITING &&
                            requestStateLiveData.value == RequestState.Idle
                        ) {
                            PaymentWaitItem.Type.TIMEOUT
                        } else {
                            PaymentWaitItem.Type.WAIT
                        },
                    toOrdersClick = PaymentStatusAction(paymentProcessDelegate),
                )
            return
        } else {
            // Clears a previously shown wait item before the list is rebuilt.
            paymentProcessDelegate.uiModel.value = null
        }
        // Without a loaded page nothing past this point is updated.
        val orderList = dataLoadDelegate.ordersPage ?: return
        val resultList = mutableListOf<RecyclerItem>()
        val orders = orderList.orders
        if (mode == OrdersListTab.ACTIVE) {
            orderTimerDelegate.updateTimers(orders)
        }
        // Cache payment variants for every payment type
        paymentDelegate.apply {
            // getOrPut resolves each payment type once; types already in loadedPayments keep their
            // earlier variants on later pages.
            val cacheInteractor = ordersCachedPaymentInteractor
            paymentTypeVisibility.keys.forEach {
                loadedPayments.getOrPut(it) {
                    getShortPaymentsInteractor
                        .resolvePaymentVariants(
                            cacheInteractor.paymentsCache.paymentVariants,
                            cacheInteractor.paymentsCache.shortPaymentsParams,
                            it
                        )
                }
            }
            (
                paymentTypeVisibility.keys +
                listOf(
                    OrderPaymentTypeModel.Type.Mokka,
                    OrderPaymentTypeModel.Type.Dolyame,
                    OrderPaymentTypeModel.Type.Vanta,
                )
            ).forEach {
                // Mokka, Dolyame and Vanta always get a selected variant even when absent from
                // paymentTypeVisibility; a type listed twice is resolved only once.
                pendingLoads.getOrPut(it) {
                    getSelectedPaymentForOrderInteractor.selectPaymentVariant(it, cacheInteractor.paymentsCache.paymentVariants)
                }
            }
        }
        // Items are collected on Dispatchers.Default into resultList, which is read only after
        // withContext returns.
        withContext(Dispatchers.Default) {
            orders.collectOrderItems(this@OrdersListViewModel, resultList, orderList)
        }

        val currentList = resultList
        val needEmptyItem = currentList.isEmpty()
        // A cached page counts as last, so no more pages are requested. Otherwise each page is
        // taken as 10 orders: total 25 gives false on page 2 (limit 20) and true on page 3 (limit
        // 30); page 0 is treated as a limit of 10.
        val hasLastPage = if (dataLoadDelegate.ordersPage?.isCache == true) {
            true
        } else {
            val totalItemCount = dataLoadDelegate.ordersPage?.meta?.total.orZeroInt()
            val adjustedPage = page * 10
            val pageLimit = if (adjustedPage == 0) 10 else adjustedPage
            totalItemCount <= pageLimit
        }

        // The notice needs shouldShowNotification, a non-empty list, pushDismissed and a built
        // notification state. Separately, mutableState becomes !needEmptyItem only when it was
        // null on the ACTIVE tab; in every other case it is reset to null.
        val disablePushItem = with(pushDelegate) {
            val currentTab = this.page?.page?.mode
            val notificationState = notificationAboutDisabledPushDelegate.createNotificationState(
                itemId = "Notification ${currentTab?.name} id",
                textResId = R.string.notification_about_disabled_push_main_title,
                fill = NotificationItem.Fill.Default,
                paddings = DpRectPresets.presetRect056,
            )
            if (notificationAboutDisabledPushDelegate.shouldShowNotification()) {
                mutableState.value =
                    if (state.value == null && currentTab == OrdersListTab.ACTIVE && notificationState != null) {
                        !needEmptyItem
                    } else {
                        null
                    }
                if (needEmptyItem.not() && pushDismissed && notificationState != null) notificationState else null
            } else {
                null
            }
        }

        // The notice is added after needEmptyItem was taken, so emptiness reflects orders only. It
        // is added only to non-empty lists, so the check below sees the same answer.
        if (disablePushItem != null) {
            currentList.add(0, disablePushItem)
        }
        // hasLastPage tells the adapter whether to keep asking for further pages through
        // loadRange.
        infinityLiveData.toIdle(currentList, hasLastPage, page)

        // A non-empty list clears any error or progress state; an empty one shows the mapper's
        // empty state instead.
        if (currentList.isNotEmpty()) {
            requestStateHolder.setIdle()
        } else {
            val emptyState = ordersListViewDataMapper.buildEmptyState()
            requestStateHolder.setValue(emptyState)
        }
        // The trigger sheet follows whether the orders list came out empty.
        triggerCommunicationsDelegate.applyVisibility(needEmptyItem)
        paymentStatusState.value = orderList.meta.total
    }
}
