/*
 * Holds one payment method from a sale-options JSON response, read by Gson through the
 * SerializedName keys, with its threshold limits and nested TariffResponse list.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON stays null and callers must check
 * it.
 */
data class PaymentMethodResponse(

    @SerializedName("code") val code: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("minThreshold") val minThreshold: Int? = null,
    @SerializedName("maxThreshold") val maxThreshold: Int? = null,
    @SerializedName("quickItemsCount") val quickItemsCount: Int? = null,
    @SerializedName("showOnProductPage") val showOnProductPage: Boolean? = null,
    @SerializedName("digitalGoodsAvailable") val digitalGoodsAvailable: Boolean? = null,
    @SerializedName("tariffs") val tariffs: List<TariffResponse>? = null,
    @SerializedName("available") val available: Boolean? = null,
)
