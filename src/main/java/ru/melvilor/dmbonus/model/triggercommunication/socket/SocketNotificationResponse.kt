/*
 * Gson fills these fields from the short JSON keys nid, ct, uid and pid, and the user and
 * promotion ids may be null.
 */
package ru.melvilor.dmbonus.model.triggercommunication.socket

import com.google.gson.annotations.SerializedName

data class SocketNotificationResponse (
    @SerializedName("nid")
    val notificationId: String,

    @SerializedName("ct")
    val cancellationToken: String,

    @SerializedName("uid")
    val userId: String?,

    @SerializedName("pid")
    val promotionId: String?
)
