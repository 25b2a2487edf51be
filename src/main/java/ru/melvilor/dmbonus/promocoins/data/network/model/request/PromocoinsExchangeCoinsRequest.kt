package ru.melvilor.dmbonus.promocoins.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * productId - идентификатор продукта
 */
data class PromocoinsExchangeCoinsRequest(
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("productId")
    val productId: String,
)
