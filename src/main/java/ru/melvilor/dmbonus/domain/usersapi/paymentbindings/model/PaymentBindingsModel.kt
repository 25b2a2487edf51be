/*
 * Bundles bound cards and quick-pay accounts with the limits in ShortPaymentsParams, in the shape
 * getPaymentBindings returns.
 */
package ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model

data class PaymentBindingsModel(
    val bankCardModels: List<BankCardModel>,
    val quickPayAccountModels: List<QuickPayAccountModel>,
    val shortPaymentsParams: ShortPaymentsParams
) {
    /**
     * Unlike BankCardModel, lastUsed here is required, narrowing the base's nullable Long by
     * override.
     */
    data class QuickPayAccountModel(
        val memberId: String,
        val subscriptionToken: String,
        val senderBank: String,
        val bankIcon: String,
        val senderAccount: String,
        override val lastUsed: Long,
    ) : PaymentBindingBaseModel(lastUsed)
}
