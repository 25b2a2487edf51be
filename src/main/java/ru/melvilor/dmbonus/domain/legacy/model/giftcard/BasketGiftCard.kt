/*
 * Parcelable, Gson-mapped gift card in a basket, holding its number, type, total and applied sums,
 * plus a use flag that, unlike the other fields, can change after construction.
 */
package ru.melvilor.dmbonus.domain.legacy.model.giftcard

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketGiftCard(
    val token: String?,
    val appliedSum: Double,
    val cardNumber: String,
    val sum: Double,
    val type: GiftCardType,
    var use: Boolean,
    @SerializedName("validFromDate")
    val validFromDate: String? = null,
    @SerializedName("tooEarly")
    val tooEarly: Boolean? = null,
) : Parcelable
