/*
 * Holds one opening or closing time split into offset, hour, minute, second and nano parts, each
 * kept as a nullable string.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServiceWorkWorkTimeResponse (
    @SerializedName("offset") val offset: String?,
    @SerializedName("nano") val nano: String?,
    @SerializedName("hour") val hour: String?,
    @SerializedName("minute") val minute: String?,
    @SerializedName("second") val second: String?
)
