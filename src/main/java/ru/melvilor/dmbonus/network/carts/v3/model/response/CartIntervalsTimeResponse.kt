/*
 * Describes one time slot: its from and to bounds as strings, the delivery method, warehouse and
 * interval type, and a fee.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartIntervalsTimeResponse(
    @SerializedName("from")
    val from: String?,

    @SerializedName("to")
    val to: String?,

    @SerializedName("deliveryMethod")
    val deliveryMethod: String?,

    @SerializedName("deliveryFee")
    val deliveryFee: BigDecimal?,

    @SerializedName("warehouse")
    val warehouse: String?,

    @SerializedName("intervalType")
    val intervalType: String?
)
