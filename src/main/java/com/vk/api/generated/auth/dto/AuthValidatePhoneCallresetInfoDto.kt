/*
 * Holds three optional values that Gson reads from JSON through the @SerializedName keys, and
 * passes them between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: codeLength,
 * phoneTemplate, then waitingTimeMs. The data-class equals still compares all three properties,
 * and the custom hashCode uses all three too, so equal objects get equal hashes.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthValidatePhoneCallresetInfoDto(
    @SerializedName("code_length")
    val codeLength: Int? = null,
    @SerializedName("waiting_time_ms")
    val waitingTimeMs: Int? = null,
    @SerializedName("phone_template")
    val phoneTemplate: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Hashing and printing follow field order, not constructor order.
    override fun hashCode(): Int {
        // With codeLength = 6 and both other fields null: 6 * 31 = 186, then (186 + 0) * 31 =
        // 5766, then 5766 + 0 = 5766.
        var result = (codeLength?.hashCode() ?: 0) * 31
        result = (result + (phoneTemplate?.hashCode() ?: 0)) * 31
        return result + (waitingTimeMs?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "AuthValidatePhoneCallresetInfoDto(codeLength=$codeLength, phoneTemplate=$phoneTemplate, waitingTimeMs=$waitingTimeMs)"

    // Nullable ints are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (codeLength == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(codeLength)
        }
        out.writeString(phoneTemplate)
        if (waitingTimeMs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(waitingTimeMs)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthValidatePhoneCallresetInfoDto> = object : Parcelable.Creator<AuthValidatePhoneCallresetInfoDto> {
            override fun createFromParcel(parcel: Parcel): AuthValidatePhoneCallresetInfoDto = AuthValidatePhoneCallresetInfoDto(
                codeLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                phoneTemplate = parcel.readString(),
                waitingTimeMs = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<AuthValidatePhoneCallresetInfoDto?> = arrayOfNulls(size)
        }
    }
}
