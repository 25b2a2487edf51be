/*
 * Describes a bound card whose bindingId is what deleteBankCard takes; type and lastUsed default
 * to null.
 */
package ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model

data class BankCardModel(
    val bindingId: String,
    val maskedCardNumber: String,
    val bankType: BankType,
    val type: String? = null,
    override val lastUsed: Long? = null
) : PaymentBindingBaseModel(lastUsed)
