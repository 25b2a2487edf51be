/*
 * Gson body for the alerts call; items stays null when absent.
 */
package ru.melvilor.dmbonus.downtime.data.network.model

import com.google.gson.annotations.SerializedName

class DowntimeNotificationListResponse(
    @SerializedName("items")
    val items: List<DowntimeNotificationResponse>?,
)
