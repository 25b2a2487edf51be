/*
 * Gson model pairing a nullable availability string with a nullable BigDecimal threshold; absent
 * JSON fields stay null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class CartExpressInfoResponse(
        @SerializedName("availability") val availability: String?,
        @SerializedName("threshold")    val threshold: BigDecimal?
)
