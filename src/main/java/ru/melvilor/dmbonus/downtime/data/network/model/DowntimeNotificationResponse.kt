/*
 * Gson shape of one downtime alert; every field is nullable because Gson sets only the keys
 * present in the JSON.
 */
package ru.melvilor.dmbonus.downtime.data.network.model

import com.google.gson.annotations.SerializedName

class DowntimeNotificationResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("site")
    val site: String?,
    @SerializedName("regions")
    val regions: List<String>?,
    @SerializedName("targets")
    val targets: List<String>?,
    @SerializedName("platforms")
    val platforms: List<String>?,
    @SerializedName("active")
    val isActive: Boolean?,
    @SerializedName("created_at")
    val dateCreated: String?,
)
