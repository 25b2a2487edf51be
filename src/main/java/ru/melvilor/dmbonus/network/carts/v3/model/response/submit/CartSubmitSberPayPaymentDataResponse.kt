/*
 * Gson-mapped SberPay data for a submitted cart: invoice id, merchant login and order number, each
 * a nullable string.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitSberPayPaymentDataResponse(
    @SerializedName("sbolInvoiceId") val sbolInvoiceId: String?,
    @SerializedName("merchantLogin") val merchantLogin: String?,
    @SerializedName("orderNumber") val orderNumber: String?
)
