/*
 * Gson maps a JSON object's item key to one notification, null if absent.
 */
package ru.melvilor.dmbonus.network.users.model.productnotification.response

import com.google.gson.annotations.SerializedName

data class ProductNotificationItemResponse(
    @SerializedName("item")
    val item: ProductNotificationResponse?
)
