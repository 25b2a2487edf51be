/*
 * An order result wrapping the payment token status value.
 */
package spay.payment

internal data class PaymentTokenResult(val paymentTokenStatus: ByteUtils) : OrderResult()
