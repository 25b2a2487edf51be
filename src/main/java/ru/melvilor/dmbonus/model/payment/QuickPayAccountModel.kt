/*
 * Quick-pay account binding, holding a subscription token and a bank icon.
 */
package ru.melvilor.dmbonus.model.payment

data class QuickPayAccountModel(
    val memberId: String,
    val subscriptionToken: String,
    val senderBank: String,
    val bankIcon: String
) : PaymentBindingBaseModel
