/*
 * Delivery interval cost tier, mapped by Gson from the JSON strings REGULAR and HIGH.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

enum class DeliveryIntervalCostLevel {
    @SerializedName("REGULAR")
    REGULAR,
    @SerializedName("HIGH")
    HIGH
}
