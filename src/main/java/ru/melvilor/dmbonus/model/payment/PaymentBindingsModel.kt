/*
 * Groups all card and quick-pay bindings with a ShortPaymentsParams value.
 */
package ru.melvilor.dmbonus.model.payment

data class PaymentBindingsModel(
    val bankCardModels: List<BankCardModel>,
    val quickPayAccountModels: List<QuickPayAccountModel>,
    val shortPaymentsParams: ShortPaymentsParams
)
