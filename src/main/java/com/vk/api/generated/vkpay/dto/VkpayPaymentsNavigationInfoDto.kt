/*
 * Carries a flag and two optional strings read from JSON by Gson, and lets Android pass them
 * across a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order:
 * flag, then cardDigits, then type.
 */
package com.vk.api.generated.vkpay.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VkpayPaymentsNavigationInfoDto(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("card_digits")
    val cardDigits: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as an int, 1 for true and 0 for false. On reading, any nonzero value
        // counts as true.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeString(cardDigits)
        out.writeString(type)
    }
    companion object {
        @JvmField
        val CREATOR = object :
                Parcelable.Creator<VkpayPaymentsNavigationInfoDto> {
            override fun createFromParcel(parcel: Parcel): VkpayPaymentsNavigationInfoDto =
                    VkpayPaymentsNavigationInfoDto(
                            isEnabled = parcel.readInt() != 0,
                            cardDigits = parcel.readString(),
                            type = parcel.readString()
                    )

            override fun newArray(size: Int): Array<VkpayPaymentsNavigationInfoDto?> =
                    arrayOfNulls(size)
        }
    }
}
