/*
 * Reports whether a possibly null payment method list offers online card payment; null or empty
 * gives false.
 */
package ru.melvilor.dmbonus.presentation.cart.paymenttype

import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.commons.PaymentType

fun List<PaymentMethod>?.isAvailablePayByCard(): Boolean {
    return this.orEmpty().let {
        it.isNotEmpty() && it.any { item -> item.type == PaymentType.CARD_ONLINE }
    }
}
