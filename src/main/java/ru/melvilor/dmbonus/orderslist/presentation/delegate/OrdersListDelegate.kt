/*
 * Coordinates the orders list page with its order cancel delegate. attach must run first: it
 * stores the page actions, gives the cancel delegate a listener pointing back here, and starts
 * mirroring its loading state onto the page's progress indicator. The bonus confirmation key is
 * observed only for the active tab, and clearing stops the loading collector.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderCancelDelegate
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Основной делегат списка заказов. Является родителем остальных делегатов.
 */
class OrdersListDelegate(
    internal val orderCancelDelegate: OrderCancelDelegate,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : BaseDelegate(), PaymentDelegate {

    /**
     * This is null until attach, and while it is null subscribe and unsubscribe take the else
     * branch and do nothing.
     */
    internal var pageActions: OrdersPageActions? = null

    private var collectJob: Job? = null

    override fun subscribe() {
        // Only the active tab listens for the confirmation key, so other tabs and a missing page
        // register nothing.
        when(pageActions?.page?.mode) {
            OrdersListTab.ACTIVE -> orderCancelDelegate.exchanger.observeKey(
                "DONT_CANCEL_ORDER_BONUS_CONFIRMED_KEY",
                orderCancelDelegate.cancelObserver
            )
            else -> Unit
        }
    }

    override fun unsubscribe() {
        when(pageActions?.page?.mode) {
            // This mirrors subscribe: the key is removed only when the mode reads as active at
            // this point.
            OrdersListTab.ACTIVE -> orderCancelDelegate.exchanger.removeKey(
                "DONT_CANCEL_ORDER_BONUS_CONFIRMED_KEY"
            )
            else -> Unit
        }
    }

    override fun onCleared() {
        // Stops the loading collector before the base cleanup runs.
        collectJob?.cancel()
        collectJob = null
        super.onCleared()
    }

    /**
     * The cancel delegate is the only child reported to the base delegate.
     */
    override fun getChildren(): List<ScreenController> = listOf(orderCancelDelegate)

    /**
     * Родитель: [OrdersPageActions]
     * Потомки: [OrderCancelDelegate]
     */
    override fun attach(parent: OrdersPageActions) {
        pageActions = parent
        orderCancelDelegate.delegate = CancelDelegateListener(this)
        // Cancels any collector left from an earlier attach, so repeated attaches never leave two
        // jobs updating the page.
        collectJob?.cancel()
        collectJob = delegateScope.launch {
            try {
                orderCancelDelegate.loadingState.collect {
                    // true shows progress and false returns the page to idle; when there are no
                    // page actions, nothing happens.
                    if (it)
                        pageActions?.setProgress()
                    else
                        pageActions?.setIdle()
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from onCleared or a re-attach ends the coroutine
                // normally instead of being reported as an error.
                throw e
            } catch (e: Throwable){
                // Any other failure is reported and ends the collection, so the page gets no
                // further loading updates.
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            }
        }
    }
}
