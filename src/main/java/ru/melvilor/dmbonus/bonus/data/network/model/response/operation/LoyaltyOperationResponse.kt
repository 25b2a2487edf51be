/*
 * Gson model of one loyalty operation, pairing an order, total and balance with the fuller record
 * held in raw.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyBalanceResponse
import ru.melvilor.dmbonus.model.order.Order

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
class LoyaltyOperationResponse(
    @SerializedName("order")
    val order: Order?,
    @SerializedName("total")
    val total: Double?,
    @SerializedName("balance")
    val balance: LoyaltyBalanceResponse?,
    @SerializedName("raw")
    val raw: LoyaltyRawResponse?
)
