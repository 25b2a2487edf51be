/*
 * Top-level gift card sale options: design images, denominations, available payment methods and a
 * default payment method string.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions

import com.google.gson.annotations.SerializedName

/**
 * The images list is read from the JSON key variants, not images.
 */
data class GiftCardSaleOptionsResponse(
    @SerializedName("variants")
    val images: List<ImageInfoResponse>? = null,
    @SerializedName("denominations")
    val denominations: DenominationsResponse? = null,
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethodResponse>? = null,
    @SerializedName("defaultPaymentMethod")
    val defaultPaymentMethod: String? = null,
)
