/*
 * Pairs a capability name with an enabled flag, which Gson maps from JSON, and makes the pair
 * Parcelable. The boolean goes into the parcel after the capability string as an int, 1 for true
 * and 0 for false.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarusiaCapability2ItemDto(
    @SerializedName("capability") val capability: String,
    @SerializedName("enabled") val enabled: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaCapability2ItemDto> =
            object : Parcelable.Creator<MarusiaCapability2ItemDto> {
                override fun createFromParcel(parcel: Parcel): MarusiaCapability2ItemDto =
                    MarusiaCapability2ItemDto(capability = parcel.readString()
                            !!, enabled = parcel.readInt() != 0
                            )

                override fun newArray(size: Int): Array<MarusiaCapability2ItemDto?> = arrayOfNulls(size)}
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(capability)
            writeInt(if (enabled) 1 else 0)
        }
    }
}
