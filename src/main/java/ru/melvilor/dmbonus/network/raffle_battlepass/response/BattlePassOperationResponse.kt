/*
 * One history entry, with every field kept as a string. The received, pending and removed values
 * are held without parsing, so any conversion is left to whoever reads them.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName

class BattlePassOperationResponse(
    @SerializedName(value = "title")
    val title: String,
    @SerializedName("order_info")
    val orderInfo: String,
    @SerializedName(value = "note")
    val note: String,
    @SerializedName(value = "received")
    val received: String,
    @SerializedName(value = "pending")
    val pending: String,
    @SerializedName(value = "removed")
    val removed: String,
)
