/*
 * Starts SberPay through the given manager, passing the caller's proceed action, which defaults to
 * doing nothing, and an empty third callback. INITIAL_STATE equals DEFAULT_STATE.
 */
package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

object SberPayBasketHelper {

    const val DEFAULT_STATE = 0
    const val INITIAL_STATE = DEFAULT_STATE

    fun startSberPay(
        sberPayManager: SberPayManager,
        paymentDataModel: SberPayPaymentDataModel,
        onProceedAction: () -> Unit = {}
    ) {
        sberPayManager.startSberPay(paymentDataModel, onProceedAction, {})
    }
}
