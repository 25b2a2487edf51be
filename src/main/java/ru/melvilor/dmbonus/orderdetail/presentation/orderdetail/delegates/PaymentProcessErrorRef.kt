/*
 * Forwards each error it receives, unchanged, to the receiver's onPaymentError.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

/**
 * Function reference to [OrderPaymentDelegate.onPaymentError].
 */
class PaymentProcessErrorRef(private val receiver: OrderPaymentDelegate) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        receiver.onPaymentError(error)
    }
}
