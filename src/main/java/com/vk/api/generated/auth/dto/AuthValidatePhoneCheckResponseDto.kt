/*
 * Holds a required status plus optional mode, sid and phone from JSON, and parcels them in the
 * order status, sid, phone, mode; createFromParcel reads them back in that same order. Status is
 * written bare because it cannot be null. Only mode needs a presence flag, while the strings go
 * through writeString and readString, which carry null themselves.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthValidatePhoneCheckResponseDto(
    @SerializedName("status")
    val status: Int,
    @SerializedName("mode")
    val mode: Int? = null,
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("phone")
    val phone: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Hashing and printing follow field order, not constructor order.
    override fun hashCode(): Int {
        // For status 1 and all other fields null: 31, then 31 * 31 = 961, then 961 * 31 = 29791,
        // plus 0 gives 29791.
        var result = status * 31
        result = (result + (sid?.hashCode() ?: 0)) * 31
        result = (result + (phone?.hashCode() ?: 0)) * 31
        return result + (mode?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "AuthValidatePhoneCheckResponseDto(status=$status, sid=$sid, phone=$phone, mode=$mode)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeString(sid)
        out.writeString(phone)
        // Nullable int is written as a presence flag followed by the value.
        if (mode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthValidatePhoneCheckResponseDto> = object : Parcelable.Creator<AuthValidatePhoneCheckResponseDto> {
            override fun createFromParcel(parcel: Parcel): AuthValidatePhoneCheckResponseDto = AuthValidatePhoneCheckResponseDto(
                status = parcel.readInt(),
                sid = parcel.readString(),
                phone = parcel.readString(),
                mode = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<AuthValidatePhoneCheckResponseDto?> = arrayOfNulls(size)
        }
    }
}
