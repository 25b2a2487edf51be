/*
 * Holds download profiler settings: required type and pattern strings, a required probability and
 * an optional error probability. writeToParcel stores them in declaration order, and
 * createFromParcel reads them back in the same order, so the two methods must change together.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutil.ParcelFloatWriter2

data class AccountInfoDownloadProfilerSettingsDto(
    @SerializedName("type")
    private val type: String,
    @SerializedName("pattern")
    private val pattern: String,
    @SerializedName("probability")
    private val probability: Float,
    @SerializedName("error_probability")
    private val errorProbability: Float? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(pattern)
        out.writeFloat(probability)
        // Only the nullable field gets a presence int. The reader treats 0 as null and otherwise
        // reads a float next, which ParcelFloatWriter2.write must supply.
        if (errorProbability == null) {
            out.writeInt(0)
        } else {
            ParcelFloatWriter2.write(out, errorProbability)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoDownloadProfilerSettingsDto?> {
        override fun createFromParcel(parcel: Parcel): AccountInfoDownloadProfilerSettingsDto =
            AccountInfoDownloadProfilerSettingsDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )

        override fun newArray(size: Int): Array<AccountInfoDownloadProfilerSettingsDto?> =
            arrayOfNulls(size)
    }
}
