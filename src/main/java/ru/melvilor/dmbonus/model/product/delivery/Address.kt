/*
 * Delivery location coordinates mapped by Gson; either value may be null.
 */
package ru.melvilor.dmbonus.model.product.delivery

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
)
