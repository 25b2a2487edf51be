/*
 * Gson model of four BigDecimal amounts under the keys courier, store, pos and free, each null
 * when absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartDeliveryThresholdsResponse(
    @SerializedName("courier")
    val courier: BigDecimal?,
    @SerializedName("store")
    val store: BigDecimal?,
    @SerializedName("pos")
    val pos: BigDecimal?,
    @SerializedName("free")
    val free: BigDecimal?
)
