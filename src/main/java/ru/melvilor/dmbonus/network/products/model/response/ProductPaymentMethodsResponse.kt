/*
 * Gson model listing payment methods, each pairing a code with an amount.
 */
package ru.melvilor.dmbonus.network.products.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ProductPaymentMethodsResponse(
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethod>?
) {
    data class PaymentMethod(
        @SerializedName("code")
        val code: String?,
        @SerializedName("paymentAmount")
        val paymentAmount: BigDecimal?
    )
}
