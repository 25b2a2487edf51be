/*
 * Lists payment kinds; each constant's @SerializedName equals its value string, so Gson and code
 * reading value share one lowercase key.
 */
package ru.melvilor.dmbonus.model.commons

import com.google.gson.annotations.SerializedName

enum class PaymentType(val value: String) {
    @SerializedName("cash")
    CASH("cash"),

    @SerializedName("bonus")
    BONUS("bonus"),

    @SerializedName("card_online")
    CARD_ONLINE("card_online"),

    @SerializedName("loyalty")
    LOYALTY("loyalty"),

    @SerializedName("card")
    CARD("card")
}
