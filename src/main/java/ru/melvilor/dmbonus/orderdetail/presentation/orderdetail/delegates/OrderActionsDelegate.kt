/*
 * Coordinates order actions on the order detail screen by observing two data mediator keys while
 * the screen is visible. onShow registers observers that receive this delegate, and onHide removes
 * both keys. bind stores the screen that later reads actions. The delegate contributes no view
 * data. It keeps a progress flag and a cancellation job in mutable internal fields that its
 * observers can share.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.Job
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.instoreplus.api.InstorePlusNavigator
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.domain.InstorePlusHolder
import ru.melvilor.dmbonus.orderdetail.mapper.OrderManagementButtonsMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderActionsDelegate(
    val nav: AppNavigator,
    val navInstorePlus: InstorePlusNavigator,
    val navOrderDetail: OrderDetailNavigator,
    val navCart: BasketNavigator,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    val apm: MonitoringApi,
    val ordersInteractor: OrdersUseCase,
    val cancelInstorePlusUseCase: InstorePlusHolder,
    val orderManagementButtonsMapper: OrderManagementButtonsMapper,
    val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate(), OrderDetailDelegate {
    companion object {
        const val KEY = "INSTORE_PLUS_CANCEL_ORDER_KEY"
        /**
         * Shows the generic error string as a snackbar through the delegate's navigator, passing
         * true as the second argument.
         */
        fun showGeneralError(delegate: OrderActionsDelegate) {
            delegate.nav.showSnackbarText(
                delegate.resManager.getString(R.string.general_toast_error),
                true
            )
        }
    }

    // Created once and reused each time the cancellation key is observed
    val cancelOrderObserver = GuidObserver(this)

    /**
     * Sends exactly one critical message named order_disassamble with the guid in its text: an
     * error message carrying the cause when there is one, otherwise a normal message.
     */
    fun reportOrderError(orderGuid: String, cause: Throwable?) {
        apm.sendMessage(
            if (cause != null) {
                LogMessage.ErrorMessage(
                    name = "order_disassamble",
                    text = "orderGuid: $orderGuid",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = cause
                )
            } else {
                LogMessage.NormalMessage(
                    name = "order_disassamble",
                    text = "orderGuid: $orderGuid",
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            }
        )
    }

    override fun onShow() {
        // This registers the single field instance, so repeated shows register the same observer
        // object.
        exchanger.observeKey(KEY, cancelOrderObserver)
        // Unlike the cancellation observer, this one is created anew on every show.
        exchanger.observeKey("ORDER_ACTION_BOTTOM_SHEET_KEY", OrderActionObserver(this))
    }

    override fun onHide() {
        // Both keys are removed by name, matching the two that onShow registered.
        exchanger.removeKey(KEY)
        exchanger.removeKey("ORDER_ACTION_BOTTOM_SHEET_KEY")
    }

    /**
     * Always returns null, so this delegate adds nothing to the screen's view data and only
     * handles actions.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData? = null

    override fun bind(screen: OrderDetailActions) {
        parentScreen = screen
    }

    /**
     * Stays null until bind runs, so actions also reads null before binding.
     */
    internal var parentScreen: OrderDetailActions? = null
    /** The screen's actions as its fragment reads them (reload after an action left in progress). */
    internal val actions: OrderDetailActions? get() = parentScreen
    /**
     * Starts false, and this class never changes it; it is internal so other code in the module
     * can set it.
     */
    internal var isInProgress: Boolean = false

    /**
     * Holds the current cancellation job when one has been assigned, and is null otherwise.
     */
    internal var cancelJob: Job? = null
}
