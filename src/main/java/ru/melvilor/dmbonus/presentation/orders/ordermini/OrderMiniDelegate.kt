/*
 * Builds a short, expandable list of active orders and publishes it through LiveData. Construction
 * starts loadOrders, which runs refresh: it checks authorization, loads orders through
 * RefreshListener and OrdersOrEmptyMapper, may start a survey for the first resolved order, keeps
 * active orders and calls updateState. updateState shows at most MAX_VISIBLE_ITEMS orders while
 * collapsed and adds a toggle item whose click flips expanded and rebuilds the list. onCleared
 * disposes orderDisposable.
 */
package ru.melvilor.dmbonus.presentation.orders.ordermini

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import orders.OrdersInteractor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.disposables.Disposable

import ru.melvilor.dmbonus.mapper.ordermini.OrderMiniMapper
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.presentation.orders.orderrate.OrderSurveyItemDelegate
import ru.melvilor.dmbonus.presentation.orders.orderrate.RateOrderDelegate
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItem
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

import rx.logErrors

import mapper.OrdersOrEmptyMapper

import ru.melvilor.dmbonus.preferences.AppPreferences

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.ui.R

import listener.RefreshListener

class OrderMiniDelegate (
    private val app: Application,

    private val ordersInteractor: OrdersInteractor,

    private val orderMiniMapper: OrderMiniMapper,

    val orderSurveyItemDelegate: OrderSurveyItemDelegate,

    private val rateOrderDelegate: RateOrderDelegate,

    private val dmPreferences: AppPreferences,

    private val nav: Navigator
): DisposableHost by DisposableDelegate(), RxRefreshable {
    /**
     * Gets a fresh list on every updateState through value, which LiveData only permits on the
     * main thread.
     */
    val ordersState = MutableLiveData<List<RecyclerItem>>()

    var orderDisposable: Disposable? = null

    /**
     * Active orders from the last successful refresh; empty before that, so updateState would
     * publish an empty list.
     */
    private var orders: List<Order> = emptyList()

    /**
     * Each toggle sets the new flag and then resets it to null, so observers get a one-shot event
     * rather than a lasting state.
     */
    private val _expandState = MutableLiveData<Boolean?>(null)
    val expandState: LiveData<Boolean?> = _expandState

    val surveyOrderState: LiveData<SurveyOrderItem.State> by orderSurveyItemDelegate::state

    /**
     * Not reset by refresh, so a reload keeps the user's expand choice.
     */
    private var expanded = false

    fun loadOrders() {
        safeSubscribe(::orderDisposable) {
            // Both handlers are empty, so a failed load only leaves the previous list in place.
            refresh().subscribe({ }, { })
        }
    }

    fun onCleared() {
        orderDisposable?.dispose()
    }

    override fun refresh(): Completable = Single.just(ordersInteractor.authStateInteractor.isAuthorized())
        .flatMap(RefreshListener(ordersInteractor))
        .map(OrdersOrEmptyMapper(ordersInteractor))
        .logErrors()
        .doOnSuccess { list ->
            val order = list.find { it.orderStatus is OrderStatus.Resolved }

            // Comparing with true also covers a missing resolved order, where order is null.
            if (order?.needShowSurvey == true) {
                orderSurveyItemDelegate.loadSurvey(order.code)
            }

            // The survey check above uses the unfiltered list, before this filter.
            orders = list.filter { it.isActive() }
            updateState()
        }
        .doOnError { }
        .ignoreElement()

    /**
     * With three active orders and collapsed, this yields one order item plus the button;
     * expanded, three order items plus the button.
     */
    fun updateState() {
        val items = mutableListOf<RecyclerItem>()

        // if has more than avoid limit
        val hasMoreBtn = orders.size > MAX_VISIBLE_ITEMS
        // and not expanded list
        val orderListTmp = if (hasMoreBtn && !expanded) {
            // get less visible than avoid limit
            orders.take(MAX_VISIBLE_ITEMS)
        } else {
            orders
        }

        // add orders
        orderListTmp.forEach { order ->
            items.add(orderMiniMapper.mapOrderToOrderMini(order) { id, guid ->
                nav.openOrders(id, orderGuid = guid)
            })
        }

        // add show more button
        if (hasMoreBtn) {
            // For three orders this passes 2, which equals the hidden count only while
            // MAX_VISIBLE_ITEMS is 1.
            items.add(getMoreButton(orders.size - 1))
        }

        // refresh livedata
        ordersState.value = items
    }

    private fun getMoreButton(moreOrdersSize: Int): RecyclerItem {

        // The count is both the plural quantity and the format argument.
        val buttonTitle = if (!expanded) app.resources.getQuantityString(
            R.plurals.orders_more_btn_text,
            moreOrdersSize,
            moreOrdersSize,
        ) else app.getString(R.string.orders_more_hide)

        return OrderMoreItem.State(
            id = "orders_more",
            title = buttonTitle,
            onClick = {
                expanded = !expanded
                _expandState.value = expanded
                _expandState.value = null
                updateState()
            },
            color = DesignTokens.orderMoreColor,
        )
    }

    /**
     * Sits after the field declarations, so they are initialized before loading starts.
     */
    init {
        loadOrders()
    }

    companion object {
        // ограничиваем до этого значения количество заказов
        private const val MAX_VISIBLE_ITEMS = 1
    }
}
