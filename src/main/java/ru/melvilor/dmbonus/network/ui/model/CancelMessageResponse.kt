/*
 * Gson model for one cancellation message, a title and a text, each null when its JSON key is
 * absent.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancelMessageResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
)
