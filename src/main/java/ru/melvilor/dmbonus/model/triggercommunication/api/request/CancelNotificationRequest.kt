/*
 * Gson body that cancels a notification by its id and cancellation token, with a reason; date
 * defaults to null, so callers may leave it out.
 */
package ru.melvilor.dmbonus.model.triggercommunication.api.request

import com.google.gson.annotations.SerializedName

data class CancelNotificationRequest(
    @SerializedName("notificationId")
    val notificationId: String,
    @SerializedName("cancellationToken")
    val cancellationToken: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("date")
    val date: String? = null
)
