/*
 * Gson model that joins the per-case cancel messages, the paid-order notice object and the plain
 * cancelling_notify_for_vanta string. Any of the three may be null.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancelTextOrders(
    @SerializedName("cancel_message") val cancelMessage: CancelMessagesResponse?,
    @SerializedName("cancel_notify_for_paid") val cancelNotifyForPaid: CancelNotifyForPaidResponse?,
    @SerializedName("cancelling_notify_for_vanta") val cancellingNotifyForVanta: String?,
)
