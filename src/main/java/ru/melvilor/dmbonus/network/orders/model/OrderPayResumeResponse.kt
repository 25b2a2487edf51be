/*
 * Gson reads a pay-resume reply into a payment link, the Order, and Dolyame or SberPay payment
 * data; absent keys stay null.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.network.carts.v3.model.response.submit.CartSubmitSberPayPaymentDataResponse

data class OrderPayResumeResponse(
    @SerializedName("link") val link: PaymentLinkResponse?,
    @SerializedName("order") val order: Order?,
    @SerializedName("dolyame_payment_data") val dolyamePaymentData: DolyamePaymentDataResponse?,
    @SerializedName("sberpay_payment_data") val sberPayPaymentData: CartSubmitSberPayPaymentDataResponse?
)
