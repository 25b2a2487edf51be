/*
 * One history entry. Every value, including received, pending and removed, is kept as a nullable
 * string rather than as a number or boolean.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName

class BattlePassOperationResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("order_info") val orderInfo: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("received") val received: String?,
    @SerializedName("pending") val pending: String?,
    @SerializedName("removed") val removed: String?
)
