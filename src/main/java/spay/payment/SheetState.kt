package spay.payment

/**
 * Data class wrapping one PaymentState2, compared and copied by that value.
 */
internal data class SheetState(
    val state: PaymentState2
)
