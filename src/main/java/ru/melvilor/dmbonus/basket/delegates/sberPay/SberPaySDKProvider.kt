package ru.melvilor.dmbonus.basket.delegates.sberPay

import android.content.Context
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel
import ru.melvilor.dmbonus.preferences.AppPreferences
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest

/**
 * Hands SberPayManager one payment session of the SberPay SDK: initPayment keeps the order's SberPay
 * invoice and its result handler, paySberPay asks SPaySdkApp to pay it (nothing without an invoice).
 */
class SberPaySDKProvider(dmPreferences: AppPreferences) {

    fun getSdk() = Session()

    class Session {
        private var request: SPaymentRequest? = null

        fun initPayment(context: Context, model: SberPayPaymentDataModel?, callback: (PaymentResult) -> Unit) {
            request = model?.let {
                SPaymentRequest(context, apiKey = "", bankInvoiceId = it.sbolInvoiceId, orderNumber = it.orderNumber,
                    merchantLogin = it.merchantLogin, appPackage = context.packageName, callback = callback)
            }
        }

        fun paySberPay() {
            request?.let { SPaySdkApp.getInstance().pay(SPayMethod.Default, it) }
        }
    }
}
