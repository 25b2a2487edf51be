/*
 * One area feature whose geometry stays an untyped JsonObject, so its shape is not fixed at parse
 * time; fields are null when absent.
 */
package ru.melvilor.dmbonus.network.delivery.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("type") val type: String?,
    @SerializedName("geometry") val geometry: JsonObject?
)
