/*
 * Holds one tariff from a payment method's tariffs list, with its priority, thresholds and payment
 * quantity, each read by Gson from its named key.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions

import com.google.gson.annotations.SerializedName

data class TariffResponse(

    @SerializedName("code") val code: String? = null,
    @SerializedName("priority") val priority: Int? = null,

    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("minThreshold") val minThreshold: Int? = null,
    @SerializedName("maxThreshold") val maxThreshold: Int? = null,
    @SerializedName("paymentQuantity") val paymentQuantity: Int? = null,

    )
