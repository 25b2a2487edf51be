/*
 * Ignores the observed value and consumes the card pay result from the exchanger; if it is true
 * and an order id is pending, checks that payment's status and then clears the id.
 */
package ru.melvilor.dmbonus.basket.delegates

import androidx.lifecycle.Observer

class CardPayResultObserver(private val owner: ResumePaymentDelegate) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (owner.exchanger.consumeValue<Boolean>("CARD_PAY_RESULT_KEY") == true) {
            owner.orderId?.let {
                owner.checkCardPaymentStatus()
                owner.orderId = null
            }
        }
    }
}
