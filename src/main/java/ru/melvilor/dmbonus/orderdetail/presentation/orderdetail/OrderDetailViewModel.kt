/*
 * Exposes the order detail delegates to the screen under shorter names and wires them together on
 * creation: base delegates are initialised, every OrderDetailDelegate is bound to one shared
 * OrderDetailActions, and the timer delegate gets OrderDetailCallbacks. start reads the order
 * arguments only once, but reloads the orders on every call; onStop hides the delegates and
 * cancels the timer job.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderDetailDelegateSet
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate

class OrderDetailViewModel(
    val delegateHolder: OrderDetailDelegateSet,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(
    savedStateHandle = savedStateHandle
) {
    /** The delegate set under the name the sections read it. */
    val delegateSet: OrderDetailDelegateSet get() = delegateHolder

    val surveyDelegate = delegateHolder.surveyDelegate

    val loaderStateDelegate = delegateHolder.loaderStateDelegate

    val productsDelegate = delegateHolder.cartActionDelegate

    val paymentProcessDelegate = delegateHolder.paymentProcessDelegate

    val toolbarDelegate = delegateHolder.toolbarDelegate

    val orderStateHolder = delegateHolder.recyclerActionsDelegate

    val apmHolder = delegateHolder.screenMeasureDelegate

    val orderDetailDelegate = delegateHolder.dataLoadDelegate

    init {
        // initDelegates takes a vararg, so the filtered list is turned into an array and spread.
        delegateHolder.delegates.filterIsInstance<BaseDelegate>().toTypedArray()
            .let { initDelegates(*it) }

        val actions = OrderDetailActions(this)
        // One actions instance is shared by all delegates, so each reload or refresh goes to the
        // same data-load delegate.
        delegateHolder.delegates.filterIsInstance<OrderDetailDelegate>().forEach { it.bind(actions) }

        delegateHolder.timerDelegate.apply {
            this.callbacks = OrderDetailCallbacks(viewModel = this@OrderDetailViewModel)
        }
    }

    override fun onStop() {
        super.onStop()
        delegateHolder.delegates.filterIsInstance<OrderDetailDelegate>().forEach { it.onHide() }
        // The timer job, if any, is cancelled so it does not keep running while the screen is
        // stopped.
        delegateHolder.timerDelegate.timerJob?.cancel()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        delegateHolder.apply {
            // The load tracker is reset on every start, before the reload below begins.
            screenMeasureDelegate.apmTracker = LoadStatus.NONE
            analyticsDelegate.isStarted = true
            argumentsDelegate.apply {
                // The guard keeps the first values: if start runs again with the same view model,
                // for example after the view is recreated, the stored ids are not read again.
                if (!isInitialized) {
                    isInitialized = true
                    orderId = arguments.getString("ORDER_ID_KEY", null)
                    orderPhone = arguments.getString("ORDER_PHONE_KEY", null)
                    orderGuid = arguments.getString("ORDER_GUID_KEY", null)
                    // An unpaid count of 1 is assumed when the key is absent.
                    unpaidOrdersCount = arguments.getInt("UNPAID_ORDERS_COUNT", 1)
                    val viewFrom = arguments.getString("ORDER_VIEW_FROM_KEY", "")
                    val from = Analytics.OrderViewFrom.entries.firstOrNull { it.value == viewFrom }
                        ?: Analytics.OrderViewFrom.MAIN
                }
            }
            // Outside the guard, so the orders are fetched again on every start.
            dataLoadDelegate.reloadOrders()
        }
    }
}
