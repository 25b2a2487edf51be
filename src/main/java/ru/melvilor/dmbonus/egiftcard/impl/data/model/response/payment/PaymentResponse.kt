/*
 * Gson-mapped payment result in which every field is nullable, so callers must handle any value
 * being missing. The SberPay data reuses a response type from the carts network module.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.payment

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.carts.v3.model.response.submit.CartSubmitSberPayPaymentDataResponse

/**
 * Unlike the sale-option models, no parameter has a default, so Kotlin callers must pass all six
 * values.
 */
data class PaymentResponse(
    @SerializedName("mainPaymentMethod")
    val mainPaymentMethod: String?,
    @SerializedName("paymentState")
    val paymentState: String?,
    @SerializedName("qrCodeBase64")
    val qrCodeBase64: String?,
    @SerializedName("quickPayBindingsHasBeenAppliedSuccessfully")
    val quickPayBindingsHasBeenAppliedSuccessfully: Boolean?,
    @SerializedName("redirectUrl")
    val redirectUrl: String?,
    @SerializedName("sberPayPaymentData")
    val sberPayPaymentData: CartSubmitSberPayPaymentDataResponse?
)
