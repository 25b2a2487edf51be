/*
 * Request body that chooses delivery for a cart. Gson serializes it into a nullable list of
 * variants plus a required altDeliveryType string, using the SerializedName keys.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartSetDeliveryRequest(
    @SerializedName("variants")
    val variants: List<Variants>?,
    @SerializedName("altDeliveryType")
    val altDeliveryType: String
) {
    /**
     * One delivery option. Key, date, paymentMethod and enabled are non-null, while the time
     * bounds, tariff and interval type may be null.
     */
    data class Variants(
        @SerializedName("key")
        val key: String,
        @SerializedName("date")
        val date: String,
        @SerializedName("timeFrom")
        val timeFrom: String?,
        @SerializedName("timeTo")
        val timeTo: String?,
        @SerializedName("paymentMethod")
        val paymentMethod: String,
        @SerializedName("paymentTariff")
        val paymentTariff: String?,
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("intervalType")
        val intervalType: String?,
    )
}
