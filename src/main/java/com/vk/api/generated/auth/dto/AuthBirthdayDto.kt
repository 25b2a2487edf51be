/*
 * Holds an optional year, month and day mapped from JSON by Gson, and moves them through an
 * Android Parcel as three flag-then-value pairs in year, month, day order, which createFromParcel
 * must read back in that same order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthBirthdayDto(
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("month")
    val month: Int? = null,
    @SerializedName("day")
    val day: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Each value is written as a presence flag followed by the value
        if (year == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        if (month == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(month)
        }
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(day)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthBirthdayDto> {
            override fun createFromParcel(parcel: Parcel): AuthBirthdayDto {
                // Each argument reads its flag first and calls readInt for the value only when the
                // flag is nonzero. For example, a birthday with only month 5 is written as the
                // ints 0, 1, 5, 0 and read back to year null, month 5, day null.
                return AuthBirthdayDto(
                    year = if (parcel.readInt() == 0) null else parcel.readInt(),
                    month = if (parcel.readInt() == 0) null else parcel.readInt(),
                    day = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AuthBirthdayDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
