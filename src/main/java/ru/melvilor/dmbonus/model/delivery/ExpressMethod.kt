/*
 * Gson model of one express delivery method, with an availability flag that defaults to false and
 * an optional price.
 */
package ru.melvilor.dmbonus.model.delivery

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ExpressMethod(
    @SerializedName("available")
    var available: Boolean = false,
    @SerializedName("price")
    val price: BigDecimal? = null,
)
