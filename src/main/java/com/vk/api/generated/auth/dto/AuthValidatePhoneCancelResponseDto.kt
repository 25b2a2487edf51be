/*
 * Carries one optional integer from the JSON key "success" and lets it travel as a Parcelable. A
 * null is stored as a single 0, and a value v is stored as 1 followed by v; createFromParcel
 * reverses this.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthValidatePhoneCancelResponseDto(
    @SerializedName("success")
    val success: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nullable ints are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (success == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(success)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthValidatePhoneCancelResponseDto> = object : Parcelable.Creator<AuthValidatePhoneCancelResponseDto> {
            override fun createFromParcel(parcel: Parcel): AuthValidatePhoneCancelResponseDto = AuthValidatePhoneCancelResponseDto(
                success = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<AuthValidatePhoneCancelResponseDto?> = arrayOfNulls(size)
        }
    }
}
