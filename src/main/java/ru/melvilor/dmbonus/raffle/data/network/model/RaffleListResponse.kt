/*
 * Gson wrapper for the lottery list body; list stays null when the "lotteries" key is absent.
 */
package ru.melvilor.dmbonus.raffle.data.network.model

import com.google.gson.annotations.SerializedName

class RaffleListResponse(
    @SerializedName("lotteries")
    val list: List<RaffleResponse>? = null
)
