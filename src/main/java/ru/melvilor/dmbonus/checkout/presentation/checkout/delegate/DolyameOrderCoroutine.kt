package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel
import ru.melvilor.dmbonus.zoo.R

/**
 * Hands a placed Dolyame order's purchase to the screen, which opens the instalments SDK with it
 * (DolyamePaymentDelegate.paymentRequestState); the purchase carries the device id.
 */
class DolyameOrderCoroutine(
    private val delegate: OrderSubmitDelegate,
    private val model: BasketOrderModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            withContext(Dispatchers.IO) { delegate.deviceIdRepository.fetchDeviceId() }
        }.onSuccess { deviceId ->
            delegate.dolyamePayDelegate.buildPurchase(model.dolyamePaymentData, deviceId)?.let { purchase ->
                delegate.dolyamePayDelegate.paymentRequestState.value = purchase
                delegate.dolyamePayDelegate.paymentRequestState.value = null
            }
        }.onFailure {
            delegate.nav.showSnackbarText(delegate.resManager.getString(R.string.general_toast_error), true)
        }
    }
}
