/*
 * Holds a point of service's delivery details as Gson reads them: cost, overCost and threshold are
 * BigDecimal, days is an Int, and deadline stays a raw string.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartPointOfServiceDeliveryResponse(
    @SerializedName("cost")
    val cost: BigDecimal?,
    @SerializedName("overCost")
    val overCost: BigDecimal?,
    @SerializedName("days")
    val days: Int?,
    @SerializedName("threshold")
    val threshold: BigDecimal?,
    @SerializedName("deadline")
    val deadline: String?,
)
