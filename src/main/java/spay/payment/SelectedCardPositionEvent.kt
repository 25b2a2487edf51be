package spay.payment

/**
 * Event carrying the selected card position
 */
class SelectedCardPositionEvent(
    val selectedCardPosition: BankCard,
) : androidx.webkit.d()
