/*
 * Holds three nullable delivery and instore-plus flags, each read from its snake_case JSON key
 * through Gson.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in a Bundle or Intent.
 */
@Parcelize
data class OrderInstorePlusResponse(
    @SerializedName("is_delivery_failed") val isDeliveryFailed: Boolean?,
    @SerializedName("is_free_delivery") val isFreeDelivery: Boolean?,
    @SerializedName("is_instore_plus_active") val isInstorePlusActive: Boolean?
) : Parcelable
