/*
 * Maps the SberPay SDK's payment result onto the caller's two callbacks. Success calls onSuccess,
 * and Error logs the merchant error and calls onFailed. Processing and Cancel call neither, so the
 * caller gets no signal for them.
 */
package ru.melvilor.dmbonus.basket.delegates.sberPay

import spay.sdk.api.PaymentResult

class SberPayResultHandler(
    private val sberPay: SberPayManager,
    private val onSuccess: () -> Unit,
    private val onFailed: () -> Unit,
) : (PaymentResult) -> Unit {

    override fun invoke(result: PaymentResult) {
        when (result) {
            is PaymentResult.Success -> {
                onSuccess()
            }
            is PaymentResult.Error -> {
                sberPay.showLog { "SberPayResultHandler: PaymentResult.Error(${result.merchantError})" }
                onFailed()
            }
            is PaymentResult.Processing -> {
                // do nothing
            }
            is PaymentResult.Cancel -> {
                // do nothing
            }
        }
    }
}
