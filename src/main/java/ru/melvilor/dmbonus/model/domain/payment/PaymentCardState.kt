/*
 * Describes the card chosen for payment: another card, a new card, or a bound BankCardModel whose
 * binded flag defaults to false.
 */
package ru.melvilor.dmbonus.model.domain.payment

import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.BankCardModel

sealed class PaymentCardState {
    object OtherCard : PaymentCardState()
    object NewCard : PaymentCardState()
    data class BoundCard(val card: BankCardModel, val binded: Boolean = false) : PaymentCardState()

}
