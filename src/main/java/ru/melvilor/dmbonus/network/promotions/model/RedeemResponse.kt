/*
 * Redemption block of a promotion that exposes the JSON "limit" integer as countLeft.
 */
package ru.melvilor.dmbonus.network.promotions.model

import com.google.gson.annotations.SerializedName

class RedeemResponse(
    @SerializedName("limit")
    val countLeft: Int,
)
