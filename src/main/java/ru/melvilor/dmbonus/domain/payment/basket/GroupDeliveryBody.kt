/*
 * Holds one delivery group's chosen delivery method, payment type, date and interval, with a
 * required key.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.model.basket.DeliveryMethod

data class GroupDeliveryBody(
    val method: DeliveryMethod?,
    val paymentMethod: PaymentType?,
    val date: String?,
    val interval: String?,
    val key: String
)
