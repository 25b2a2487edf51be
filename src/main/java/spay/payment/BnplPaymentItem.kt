/*
 * Pairs a payment amount resource with an optional details resource.
 */
package spay.payment

data class BnplPaymentItem(
    val amount: Resource,
    val details: Resource?
)
