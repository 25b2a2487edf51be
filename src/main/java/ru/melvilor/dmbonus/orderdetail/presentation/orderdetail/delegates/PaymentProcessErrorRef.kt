package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

/**
 * Function reference to [OrderPaymentDelegate.onPaymentError].
 */
class PaymentProcessErrorRef(private val receiver: OrderPaymentDelegate) : (Throwable) -> Unit {
    /**
     * Passes the error unchanged to onPaymentError.
     */
    override fun invoke(p1: Throwable) {
        receiver.onPaymentError(p1)
    }
}
