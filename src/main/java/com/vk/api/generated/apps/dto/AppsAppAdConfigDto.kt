/*
 * Holds an optional app ad config id, parceled as a presence flag followed by the value when it is
 * present.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsAppAdConfigDto(
    @SerializedName("id")
    val id: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 0 marks a missing value, 1 is followed by the value
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAppAdConfigDto> = object : Parcelable.Creator<AppsAppAdConfigDto> {
            override fun newArray(size: Int): Array<AppsAppAdConfigDto?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): AppsAppAdConfigDto = AppsAppAdConfigDto(
                id = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
    }
}
