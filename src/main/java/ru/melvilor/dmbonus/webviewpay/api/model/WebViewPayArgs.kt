/*
 * Parcelable arguments for the payment web view. They hold the URL to load, an optional session
 * id, and a sealed From value naming the flow that opened it. That flow is an order payment
 * carrying optional order info and payment type, bank card binding, or e-gift payment.
 */
package ru.melvilor.dmbonus.webviewpay.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel

@Parcelize
data class WebViewPayArgs(
    val url: String,
    val from: From,
    val sessionId: String? = null
) : Parcelable {

    sealed interface From : Parcelable {

        @Parcelize
        data class OrderPayment(
            val paymentOrderInfoModel: PaymentOrderInfoModel?,
            val orderPaymentType: OrderPaymentTypeModel.Type?
        ) : From

        @Parcelize
        data object BankCardBinding : From

        @Parcelize
        data object EGiftsPayment : From
    }
}
