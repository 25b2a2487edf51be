/*
 * Holds the minimum and maximum transfer amounts, a currency and an intro flag, which Gson fills
 * from snake_case keys. writeToParcel flattens them into a Parcel as int, int, string, int. The
 * private constructor reads the same four values in the same order, so the two must change
 * together.
 */
package com.vk.api.generated.money.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param minAmount - Minimum transfer amount
 * @param maxAmount - Maximum transfer amount
 * @param currency - Currency
 * @param showIntro - Show intro
 */
data class MoneyP2pParamsDto(
    @SerializedName("min_amount")
    val minAmount: Int,
    @SerializedName("max_amount")
    val maxAmount: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("show_intro")
    val showIntro: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(minAmount)
        writeInt(maxAmount)
        writeString(currency)
        // showIntro is stored as an int, 1 for true and 0 for false, and the constructor treats
        // any non-zero value as true.
        writeInt(if (showIntro) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.vk.api.generated.money.dto.MoneyP2pParamsDto> =
                object : Parcelable.Creator<com.vk.api.generated.money.dto.MoneyP2pParamsDto> {
            override fun createFromParcel(parcel: Parcel):
                    com.vk.api.generated.money.dto.MoneyP2pParamsDto = com.vk.api.generated.money.dto.MoneyP2pParamsDto(parcel)

            override fun newArray(size: Int): Array<com.vk.api.generated.money.dto.MoneyP2pParamsDto?> =
                    arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )
}
