/*
 * Region-wide delivery summary mapped by Gson: a count, unparsed date strings, the delivery method
 * and a Price, all nullable.
 */
package ru.melvilor.dmbonus.model.product.delivery

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.basket.DeliveryMethod

data class RegionDeliveryInfo(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("dateTime")
    val dateTime: String?,
    @SerializedName("type")
    val type: DeliveryMethod?,
    @SerializedName("price")
    val price: Price?
)
