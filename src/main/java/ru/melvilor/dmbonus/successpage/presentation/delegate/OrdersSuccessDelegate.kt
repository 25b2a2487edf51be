package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.order.LastUnpaidReason
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The success page's orders: those of the order transport the page was opened with, loaded again
 * on refresh. Orders that were handled on this page (disassembled) are left out of the active ones.
 */
class OrdersSuccessDelegate(
    val ordersInteractor: OrdersUseCase,
    val resManager: ResourceProvider,
    val nav: AppNavigator,
    val errorHandlerDelegate: ErrorReporter,
    val ioDispatcher: CoroutineDispatcher,
) : SuccessPageBaseDelegate() {

    var orders: List<Order>? = null

    val excludedGuids = LinkedHashSet<String>()
    val excludedOrderGuids: Set<String> get() = excludedGuids

    /** The first unpaid reason among the orders not yet handled; null when none has one. */
    var lastUnpaidReason: LastUnpaidReason? = null
        private set
    val lastUnpaidOrderCause: LastUnpaidReason? get() = lastUnpaidReason

    var ordersLoadState = LoadState.IDLE
    var loadState = LoadState.IDLE

    fun onOrdersLoadStateChanged(state: LoadState) {
        ordersLoadState = state
        presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
        parentListener?.onSuccess()
    }

    fun getLoadedOrders(): List<Order>? = orders

    fun getActiveUnpaidOrders(): List<Order>? =
        orders?.filter { it.isActive && !it.isPayed && it.guid !in excludedGuids }

    @get:JvmName("activeUnpaidOrdersList")
    val activeUnpaidOrders: List<Order>? get() = getActiveUnpaidOrders()

    /** Loads the transport's order; nothing is loaded before the page has its transport. */
    suspend fun loadOrders(): List<Order>? {
        val orderId = presenter?.viewModel?.delegateHolder?.orderTransportState?.orderTransport?.id ?: return orders
        val loaded = withContext(ioDispatcher) {
            listOfNotNull(ordersInteractor.getOrderModelSuspend(orderId).order)
        }
        lastUnpaidReason = loaded.firstOrNull { it.lastUnpaidReason != null && it.guid !in excludedGuids }?.lastUnpaidReason
        orders = loaded
        return loaded
    }

    /** Loads the orders again; a failure is reported and the previous orders stay. */
    fun refresh() {
        delegateScope.launch {
            loadState = LoadState.PROGRESS
            presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
            runCatching { loadOrders() }.onFailure {
                errorHandlerDelegate.reportError(it, findCaller(), true, false)
            }
            loadState = LoadState.IDLE
            presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
            parentListener?.onSuccess()
        }
    }
}
