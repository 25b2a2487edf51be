/*
 * Routes order actions on the orders list to their handlers. While attached to a page in ACTIVE
 * mode, subscribe observes the exchanger key ORDER_ACTION_BOTTOM_SHEET_KEY and maps each value
 * with OrderActionEvent.of. Initiator events open confirmation dialogs straight away, while cancel
 * and submitter events launch suspend actions in delegateScope. Those action classes read this
 * delegate's navigators, resources, interactor and page, so it acts as their shared context. Only
 * one launched action is tracked in job. Every event, including dialog-only ones, and every
 * payment change request first cancels the previous action.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.mapper.OrderManagementButtonsMapper
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderActionsDelegate constructor(
    val nav: AppNavigator,
    val navOrderDetail: OrderDetailNavigator,
    val navCart: BasketNavigator,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    val ordersInteractor: OrdersUseCase,
    val orderManagementButtonsMapper: OrderManagementButtonsMapper,
    val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate(), PaymentDelegate {

    /**
     * attach must run before subscribe, because with no page the mode check fails and nothing is
     * observed.
     */
    override fun subscribe() {
        if (this.page?.page?.mode == OrdersListTab.ACTIVE) {
            exchanger.observeKey(
                key = "ORDER_ACTION_BOTTOM_SHEET_KEY",
                observer = { value: Any? ->
                    job?.cancel()

                    when (val it = OrderActionEvent.of(value)) {
                        is CancelOrder -> { job = delegateScope.launch { CancelOrderAction(this@OrderActionsDelegate, it.orderGuid).invoke() } }
                        is DisassembleOrderInitiator -> { DisassembleOrderDialogFunction(this@OrderActionsDelegate).invoke(it.orderGuid, it.orderNumber) }
                        is DisassembleOrderSubmitter -> { job = delegateScope.launch { DisassembleOrderAction(this@OrderActionsDelegate, it.orderGuid).invoke() } }
                        is PayUponInitiator -> { PayUponDialogFunction(this@OrderActionsDelegate).invoke(it.orderGuid, it.orderNumber) }
                        is PayUponSubmitter -> { job = delegateScope.launch { PayUponAction(this@OrderActionsDelegate, it.orderGuid).invoke() } }
                        else -> Unit
                    }
                }
            )
        }
    }

    override fun unsubscribe() {
        // The key is removed even on tabs where subscribe never observed it.
        exchanger.removeKey("ORDER_ACTION_BOTTOM_SHEET_KEY")
    }

    var page: OrdersPageActions? = null
    override fun attach(parent: OrdersPageActions) {
        page = parent
    }

    /**
     * Holds only the most recently launched action. Assigning a new one without cancelling would
     * leave the old one running untracked.
     */
    private var job: Job? = null

    /**
     * An order card's disassemble button: asks for confirmation first.
     */
    fun requestDisassembleOrder(orderGuid: String, orderNumber: String) {
        DisassembleOrderDialogFunction(this).invoke(orderGuid, orderNumber)
    }

    /**
     * An order card's change-payment button: the order is switched to cash payment with the page
     * in progress meanwhile.
     */
    fun requestChangePaymentMethod(orderCode: String, orderGuid: String?) {
        // Progress is shown before launching. The action started here is what moves the page out
        // of that state.
        page?.setProgress()
        job?.cancel()
        job = delegateScope.launch { changePaymentMethod(orderCode) }
    }
}
