/*
 * Gson model of the cart's bonus state: card type and status, whether bonuses are used, bonus
 * amounts as BigDecimal, and a strategy flag.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The JSON key "cardStatus" is read into status.
 */
data class CartBonusResponse(
    @SerializedName("cardType")
    val cardType: String?,

    @SerializedName("used")
    val used: Boolean?,

    @SerializedName("active")
    val active: BigDecimal?,

    @SerializedName("applicable")
    val applicable: BigDecimal?,

    @SerializedName("maxPrecalculated")
    val maxPrecalculated: BigDecimal?,

    @SerializedName("cardStatus")
    val status: String?,

    @SerializedName("bonusStrategyEnabled")
    val bonusStrategyEnabled: Boolean?
)
