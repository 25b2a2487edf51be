/*
 * Top-level Gson response whose orders object holds all the cancellation texts, and is null when
 * that key is absent.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderCancelTextResponse(
    @SerializedName("orders") val orders: CancelTextOrders?,
)
