/*
 * Pairs a PaymentDescription with an integer priority; equality compares both fields.
 */
package spay.payment

internal data class HintHelper(
    val priority: Int,
    val text: PaymentDescription,
)
