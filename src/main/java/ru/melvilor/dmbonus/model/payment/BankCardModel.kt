/*
 * A saved card binding, usable wherever a PaymentBindingBaseModel is expected.
 */
package ru.melvilor.dmbonus.model.payment

data class BankCardModel(
    val bindingId: String,
    val maskedCardNumber: String,
    val bankType: BankType
) : PaymentBindingBaseModel
