/*
 * Parcelable goods error whose count is read from the JSON key amountUserCanBuy.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsErrors(
    val code: GoodsErrorsType,
    val message: String,
    @SerializedName("amountUserCanBuy") val count: Int?
) : Parcelable
