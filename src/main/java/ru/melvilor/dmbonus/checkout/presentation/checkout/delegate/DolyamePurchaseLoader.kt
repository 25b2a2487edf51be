/*
 * Fetches the device id on the IO dispatcher, then builds a Dolyame purchase from the basket's
 * payment data and publishes it through paymentRequestState. If the fetch fails, a generic error
 * toast is shown. An exception from buildPurchase is not caught here, because runCatching only
 * wraps the fetch.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel
import ru.melvilor.dmbonus.zoo.R

internal class DolyamePurchaseLoader(
    private val owner: BasketOrderSubmitDelegate,
    private val basket: BasketOrderModel
) {

    suspend fun load() {
        runCatching {
            withContext(Dispatchers.IO) { owner.getDeviceIdRepository.fetchDeviceId() }
        }.onSuccess { deviceId ->
            owner.dolyamePayDelegate.buildPurchase(
                data = basket.dolyamePaymentData,
                deviceId = deviceId
            )?.let { purchase ->
                owner.dolyamePayDelegate.paymentRequestState.value = purchase
                // Clears the state right after publishing, so it is null again between requests. A
                // null purchase publishes nothing and shows no toast.
                owner.dolyamePayDelegate.paymentRequestState.value = null
            }
        }.onFailure {
            owner.nav.showToast(owner.resManager.getString(R.string.general_toast_error), true)
        }
    }
}
