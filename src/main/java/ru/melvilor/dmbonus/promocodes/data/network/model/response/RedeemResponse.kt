/*
 * Gson model for a promotion's redeem block.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key limit is read into countLeft.
 */
class RedeemResponse(
    @SerializedName("limit") val countLeft: Int?,
)
