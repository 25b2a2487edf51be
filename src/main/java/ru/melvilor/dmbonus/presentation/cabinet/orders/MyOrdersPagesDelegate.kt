/*
 * Loads the user's orders for one tab as a list that grows page by page, keeps the latest
 * response, and turns it into LiveData for the recycler and the request screen. loadRange and
 * reloadOrders both go through load, whose callbacks set the loading, loaded or error states.
 * onOrdersLoaded caches the response and updateState rebuilds every item from that cache, so the
 * list can be redrawn, for example after a repeat-order flag changes, without a new request.
 * setMyOrdersPage should come before the first load, because the tab decides the active flag sent
 * with the request.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import androidx.lifecycle.MutableLiveData
import basket.BasketRepository
import bw.j_2
import ru.melvilor.dmbonus.exchanger.Exchanger
import googlepay.GooglePayInteractor
import logout.LogoutInteractor
import mw.a_2
import ru.melvilor.dmbonus.nav.Navigator
import nv.b_2
import orders.OrdersInteractor
import ov.x_2
import payment.PaymentInteractor
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.mapper.myorderitem.MyOrdersItemMapper
import ru.melvilor.dmbonus.model.order.Orders
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import samsungpay.SamsungPayInteractor
import java.util.concurrent.TimeUnit

class MyOrdersPagesDelegate(
    app: Application,
    exchanger: Exchanger,
    ordersInteractor: OrdersInteractor,
    basketRepository: BasketRepository,
    paymentInteractor: PaymentInteractor,
    googlePayInteractor: GooglePayInteractor,
    samsungPayInteractor: SamsungPayInteractor,
    nav: Navigator,
    analytics: Analytics,
    private val logoutInteractor: LogoutInteractor,
    private val myOrdersItemMapper: MyOrdersItemMapper
) : BaseOrdersActions(app, exchanger, ordersInteractor, basketRepository, paymentInteractor, googlePayInteractor, samsungPayInteractor, nav, analytics), RecyclerAdapter.OperationsCallBack {
    /**
     * Stays null until setMyOrdersPage is called, and while it is null load sends false for the
     * active flag, as the history tab does.
     */
    private var myOrdersPages: MyOrdersPages? = null

    val recyclerState: RecyclerInfinityLiveData = RecyclerInfinityLiveData(InfinityState())
    val requestState = RequestMutableLiveData()

    /**
     * Page that reloadOrders requests again; it starts at 1.
     */
    private var lastLoadedPage = 1
    private var cachedOrders: Orders? = null

    val totalCount = MutableLiveData<Int>()

    fun setMyOrdersPage(page: MyOrdersPages) {
        myOrdersPages = page
    }

    /**
     * lastLoadedPage is updated as soon as the request is started, so reloadOrders repeats the
     * newest requested page even when that request failed.
     */
    override fun loadRange(curPage: Int) {
        load(curPage)
        lastLoadedPage = curPage
    }

    override fun reloadOrders() {
        load(lastLoadedPage)
    }

    private fun load(curPage: Int) {
        // The size is curPage * LIMIT from the first order, so page 3 asks for 30 orders (each
        // response replaces the cached one); only the ACTIVE tab passes true.
        val orders = ordersInteractor.ordersRepository.getMyOrders(
            curPage * LIMIT,
            myOrdersPages == MyOrdersPages.ACTIVE,
            "price"
        )
            .B(a_2.c)
            .u(b_2.b())
            .handleCabinetAuth(nav, logoutInteractor)
        setLoadDisposable(
            j_2(orders) {
                onLoadStarted(curPage)
            }
                .z(
                    { onOrdersLoaded(curPage, it) },
                    { onOrdersLoadFailed(curPage, it) }))
    }

    /**
     * Pages are counted from 1 here, but both states get curPage - 1, so page 1 is shown as 0,
     * together with the number of items already listed (0 when no state exists yet).
     */
    private fun onLoadStarted(curPage: Int) {
        recyclerState.toPageLoading(curPage - 1)
        requestState.toLoading(curPage - 1, recyclerState.value?.items?.size ?: 0)
    }

    private fun onOrdersLoaded(curPage: Int, orders: Orders) {
        cachedOrders = orders
        updateState(curPage)
    }

    private fun onOrdersLoadFailed(curPage: Int, it: Throwable) {
        recyclerState.toPageError(curPage)
        // Retrying from the error state loads page 1, not curPage, and leaves lastLoadedPage
        // unchanged.
        requestState.toError(app, { load(1) }, curPage - 1, recyclerState.value?.items?.size ?: 0)
    }

    override fun updateState() {
        // Uses the page stored in recyclerState, or 0 if there is none; with page 0 the last-page
        // check below is true only when the total is 0 or missing.
        val curPage = recyclerState.value?.page ?: 0
        updateState(curPage)
    }

    private fun updateState(curPage: Int) {
        // Does nothing until a first response has been cached.
        cachedOrders?.let { orders ->
            val orderList = ArrayList<RecyclerItem>()
            // A null order list gives no items, and so the empty state below.
            orders.orders?.let { ordersList ->
                for (order in ordersList) {
                    // The code is kept in a local so that the repeat lambda and the loading check
                    // use this order's code.
                    val orderCode = order.code
                    orderList.add(
                        myOrdersItemMapper.fromOrder(
                            order = order,
                            isRepeatedOrder = repeatedOrders.containsKey(order.code),
                            isShowRepeatLoading = repeatOrderLoadingList.contains(orderCode),
                            repeatOrder = { this.repeatOrder(orderCode, it) },
                            showAddress = { nav.showAddress() },
                            openPaymentSettings = { code, paymentId -> nav.openPaymentSettings(code, paymentId = paymentId) },
                            openCancelOrder = { guid -> nav.openCancelOrder(guid, order.orderCancelMessage) },
                            confirmPartialOrder = this::confirmPartialOrder,
                            disassembleOrder = this::requestDisassembleOrder,
                            changePaymentMethod = this::requestChangePaymentMethod,
                            pay = this::pay
                        )
                    )
                }
            }

            // The last-page flag is set when total <= curPage * LIMIT: total 25 gives true on page
            // 3 (25 <= 30) and false on page 2 (25 <= 20); a missing total counts as 0.
            recyclerState.toIdle(orderList, (orders.meta?.total ?: 0) <= curPage * LIMIT, curPage)
            // The empty screen appears only when the cached response holds no orders, whatever the
            // page.
            if (orderList.isNotEmpty()) {
                requestState.toIdle()
            } else {
                requestState.toEmpty(RequestState.Empty(
                    text = app.getString(R.string.my_order_empty_text),
                    imgDrawable = R.drawable.ic_empty_my_orders,
                    button = BigButtItem.State(
                        backgroundColor = BigButtItem.BLUE_COLOR,
                        text = app.getString(R.string.basket_goto_catalog),
                        textSize = BigButtItem.TEXT_SIZE_20,
                        textColor = BigButtItem.WHITE_COLOR,
                        onClick = {
                            nav.pop()
                            // Opens the catalog once the current screen has been closed
                            x_2.C(100L, TimeUnit.MILLISECONDS)
                                .u(b_2.b())
                                .m {
                                    nav.openCatalog()
                                }
                                .y()
                        })))
            }
            // Set after both states have been updated; it becomes null when the response has no
            // meta.
            totalCount.value = cachedOrders?.meta?.total
        }
    }

    override fun providerStatusAvailable(): Boolean = false

    companion object {
        /**
         * Page size, so each page adds 10 orders to the requested count.
         */
        private const val LIMIT = 10
    }
}
