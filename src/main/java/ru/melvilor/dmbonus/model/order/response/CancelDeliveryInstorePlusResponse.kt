/*
 * Cancel response in which the JSON "ok" flag maps to success, and success is null when the flag
 * is absent.
 */
package ru.melvilor.dmbonus.model.order.response

import com.google.gson.annotations.SerializedName

data class CancelDeliveryInstorePlusResponse(
    @SerializedName("ok")
    val success: Boolean?
)
