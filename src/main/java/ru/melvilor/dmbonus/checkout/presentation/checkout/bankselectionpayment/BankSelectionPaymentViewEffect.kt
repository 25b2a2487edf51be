package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

/** One-off effects of the bank selection screen that its fragment carries out. */
sealed interface BankSelectionPaymentViewEffect {
    /** The screen is closed: its cross, the back button of the error state, or a bank's app started. */
    data object Close : BankSelectionPaymentViewEffect
}
