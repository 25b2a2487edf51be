/*
 * Pairs one delivery option with the coordinates it applies to; both may be null.
 */
package ru.melvilor.dmbonus.model.product.delivery

import com.google.gson.annotations.SerializedName

data class LocationInfo(
    @SerializedName("delivery")
    val delivery: DeliveryInfo?,
    @SerializedName("address")
    val address: Address?
)
