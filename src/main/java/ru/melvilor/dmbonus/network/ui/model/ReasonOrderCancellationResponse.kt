/*
 * Gson model for the list of cancellation reasons, where both the list and each entry in it may be
 * null.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReasonOrderCancellationResponse(
    @SerializedName("reasons") val reasons: List<String?>? = null
)
