/*
 * One delivery option mapped by Gson: the method, a date and a date-time kept as unparsed strings,
 * and a Price.
 */
package ru.melvilor.dmbonus.model.product.delivery

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.basket.DeliveryMethod

data class DeliveryInfo(
    @SerializedName("type")
    val type: DeliveryMethod?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("dateTime")
    val dateTime: String?,
    @SerializedName("price")
    val price: Price?
)
