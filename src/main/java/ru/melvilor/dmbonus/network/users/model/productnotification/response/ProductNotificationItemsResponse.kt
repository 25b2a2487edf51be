/*
 * Gson reads the JSON items array into notifications; the list stays null when missing.
 */
package ru.melvilor.dmbonus.network.users.model.productnotification.response

import com.google.gson.annotations.SerializedName

data class ProductNotificationItemsResponse(
    @SerializedName("items")
    val items: List<ProductNotificationResponse>? = null
)
