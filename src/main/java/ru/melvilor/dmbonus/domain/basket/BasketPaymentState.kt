/*
 * Holds the payment method picked for the basket, starting as EMPTY.
 */
package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel

class BasketPaymentState {
    var paymentMethod: CheckoutModel = CheckoutModel.EMPTY
}
