/*
 * Holds the payment state for the orders list page: which payment types are shown, the variant
 * chosen for each type, loaded variants and payment content. The page comes in through attach. pay
 * records a chosen variant under its order's payment type and asks that page to redraw.
 * loadPaymentContent fills paymentContent and reports any failure instead of throwing it.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader
import ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsResolver
import ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.orderdetail.mapper.ChooseRepaymentStateMapper
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.utils.CallerFinder

class OrdersListPaymentDelegate(
    val paymentInteractor: BasketPaymentVariantsLoader,
    val ordersCachedPaymentInteractor: OrderPaymentLoader,
    val getSelectedPaymentForOrderInteractor: GetSelectedPaymentInteractor,
    val getShortPaymentsInteractor: OrderPaymentVariantsResolver,
    val getPaymentContentInteractor: PaymentContentProvider,
    val chooseRepaymentMapper: ChooseRepaymentStateMapper,
    val generalExceptionHandlerDelegate: ErrorReporter
): BaseDelegate(), PaymentDelegate {

    /**
     * Null until attach is called, and pay returns early while it is null.
     */
    var page: OrdersPageActions? = null

    override fun attach(parent: OrdersPageActions) {
        this.page = parent
    }

    override fun subscribe() {

    }

    override fun unsubscribe() {
    }

    /**
     * Card, QuickPay and SberPay all start visible, and the map is mutable so a type can be
     * switched off later.
     */
    val paymentTypeVisibility: MutableMap<OrderPaymentTypeModel.Type, Boolean> = mutableMapOf(
        OrderPaymentTypeModel.Type.Card to true,
        OrderPaymentTypeModel.Type.QuickPay to true,
        OrderPaymentTypeModel.Type.SberPay to true
    )

    /**
     * The key is nullable, so a variant for an order with no payment type is stored under null. A
     * later choice for the same type replaces the earlier one, and insertion order is kept.
     */
    val pendingLoads = LinkedHashMap<OrderPaymentTypeModel.Type?, PaymentVariant?>()

    val loadedPayments = LinkedHashMap<OrderPaymentTypeModel.Type?, List<PaymentVariant>?>()

    var paymentContent: PaymentContent? = null

    /**
     * A payment variant chosen in an order's repayment block: it becomes the selection for that
     * order's payment type, and the shown page is drawn again with it.
     */
    fun pay(variant: PaymentVariant, orderCode: String) {
        // Returns without doing anything when no page is attached or no listed order has this
        // code. If several orders share the code, the first one wins.
        val order = page?.getOrders()?.orders?.firstOrNull { it.code == orderCode } ?: return
        pendingLoads[order.orderPaymentType?.type] = variant
        page?.loadCurrentPage()
    }
    suspend fun loadPaymentContent() {
        try {
            paymentContent = getPaymentContentInteractor.getPaymentContent()
        } catch (e: Throwable) {
            // The error is reported and swallowed, so paymentContent keeps its previous value,
            // which is null if it was never loaded.
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
