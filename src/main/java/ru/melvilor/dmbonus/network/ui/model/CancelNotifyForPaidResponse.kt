/*
 * Gson model holding two nullable notice strings, read from the JSON keys common and ru.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancelNotifyForPaidResponse(
    @SerializedName("common") val common: String?,
    @SerializedName("ru") val ru: String?,
)
