/*
 * Gson-deserialized gift card payload where every field is nullable and defaults to null, so
 * absent JSON keys are tolerated; Parcelize generates the Parcelable implementation.
 */
package ru.melvilor.dmbonus.domain.legacy.model.giftcard

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketGiftCardResponse(
    @SerializedName("token") val token: String? = null,
    @SerializedName("appliedSum") val appliedSum: Double? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("sum") val sum: Double? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("use") val use: Boolean? = null,
    @SerializedName("validFromDate") val validFromDate: String? = null,
    @SerializedName("tooEarly") val tooEarly: Boolean? = null
) : Parcelable
