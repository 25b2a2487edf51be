/*
 * One operation entry with order, total and balance at the top level plus a raw block, which
 * carries its own order, bonus and totalCost.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyBalanceResponse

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
