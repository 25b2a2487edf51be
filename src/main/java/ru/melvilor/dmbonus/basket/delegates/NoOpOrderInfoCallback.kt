/*
 * A callback that takes an error and order info and does nothing.
 */
package ru.melvilor.dmbonus.basket.delegates

import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel

class NoOpOrderInfoCallback : (Throwable, PaymentOrderInfoModel) -> Unit {

    override fun invoke(error: Throwable, model: PaymentOrderInfoModel) {}
}
