/*
 * Holds whether the onboarding was sent, the class's only field, which Gson reads from is_sent. As
 * a Parcelable it writes a single int, 1 for true and 0 for false, and any nonzero int reads back
 * as true.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarusiaGetOnboardingResponseDto(@SerializedName("is_sent") val isSent: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaGetOnboardingResponseDto> =
            object : Parcelable.Creator<MarusiaGetOnboardingResponseDto> {
                override fun createFromParcel(parcel: Parcel): MarusiaGetOnboardingResponseDto =
                    MarusiaGetOnboardingResponseDto(isSent = parcel.readInt() != 0)

                override fun newArray(size: Int): Array<MarusiaGetOnboardingResponseDto?> = arrayOfNulls(size)}
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isSent) 1 else 0)
        }
    }
}
