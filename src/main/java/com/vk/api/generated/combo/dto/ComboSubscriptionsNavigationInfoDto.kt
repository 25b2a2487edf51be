/*
 * Carries the is_enabled and is_show flags mapped by Gson, and passes them between Android
 * components as a Parcel of two ints.
 */
package com.vk.api.generated.combo.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComboSubscriptionsNavigationInfoDto(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_show")
    val isShow: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each Boolean becomes one int, 1 or 0, written in the order isEnabled then isShow.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (isEnabled) 1 else 0)
        writeInt(if (isShow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComboSubscriptionsNavigationInfoDto> {
            // Reads the two ints back in write order, and any nonzero value counts as true.
            override fun createFromParcel(parcel: Parcel): ComboSubscriptionsNavigationInfoDto =
                ComboSubscriptionsNavigationInfoDto(parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ComboSubscriptionsNavigationInfoDto?> =
                arrayOfNulls(size)
        }
    }
}
