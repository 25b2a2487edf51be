/*
 * Lottery list wrapper; if the "lotteries" key is missing, list stays null.
 */
package ru.melvilor.dmbonus.network.raffle.model

import com.google.gson.annotations.SerializedName

class LotteriesListResponse(
    @SerializedName("lotteries")
    val list: List<LotteryResponse>? = null
)
