/*
 * Gson model that groups cancellation messages by case under the keys special_courier,
 * special_instore, special_pickup, special_pos and default. Each entry is a CancelMessageResponse,
 * and any of them is null when its key is missing.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancelMessagesResponse(
    @SerializedName("special_courier") val specialCourier: CancelMessageResponse?,
    @SerializedName("special_instore") val specialInstore: CancelMessageResponse?,
    @SerializedName("special_pickup") val specialPickup: CancelMessageResponse?,
    @SerializedName("special_pos") val specialPos: CancelMessageResponse?,
    @SerializedName("default") val default: CancelMessageResponse?,
)
