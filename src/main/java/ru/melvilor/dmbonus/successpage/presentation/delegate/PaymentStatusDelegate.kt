package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus

public class PaymentStatusDelegate(
): SuccessPageBaseDelegate() {

    /**
     * Starts collapsed; this class only stores the flag.
     */
    public var isExpanded: Boolean = false

    /** The order's payment status; the page starts as paid until a status arrives. */
    var paymentStatus: OrderPaymentStatus = OrderPaymentStatus.SUCCESS

    /** Whether the payment block is shown; recomputed from [shouldShowPayment] on each status. */
    val showPaymentFlow = MutableStateFlow(false)

    fun isPaymentSuccessful(): Boolean = paymentStatus == OrderPaymentStatus.SUCCESS

    /** An order that is not paid yet offers its payment. */
    fun shouldShowPayment(): Boolean = !isPaymentSuccessful()

}
