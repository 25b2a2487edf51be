/*
 * Holds a response made of a required access factor enum, an optional second factor enum, an
 * optional code length and an optional phone string, parceled in that order. Both nested enums
 * parcel themselves by constant name and rebuild through valueOf, while @SerializedName maps the
 * JSON strings to constants for Gson. Optional non-string fields get a 0/1 presence int. The outer
 * CREATOR reads each piece back in write order and hands the enums to their own CREATORs.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * init password check response
 *
 * @param accessFactor - Access factor. Possible values: *password - password
 * authorization, *sms_code - authorization using an SMS code
 * @param accessFactor2 - Access factor2
 * @param codeLength - sms code length
 * @param phone - phone
 */
data class AuthInitPasswordCheckResponseDto(
    @SerializedName("access_factor")
    val accessFactor: AccessFactorDto,
    @SerializedName("access_factor2")
    val accessFactor2: AccessFactor2Dto? = null,
    @SerializedName("code_length")
    val codeLength: Int? = null,
    @SerializedName("phone")
    val phone: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // accessFactor is non-null, so it is written with no presence flag and is read first.
        accessFactor.writeToParcel(out, flags)
        val accessFactor2 = accessFactor2
        if (accessFactor2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            accessFactor2.writeToParcel(out, flags)
        }
        // A codeLength of 6 writes 1 then 6; null writes only 0.
        val codeLength = codeLength
        if (codeLength == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(codeLength)
        }
        out.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class AccessFactor2Dto(
        val value: String
    ) : Parcelable {
        @SerializedName("sms_code")
        SMS_CODE("sms_code");

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the constant name, such as SMS_CODE, not the value sms_code, which is what
            // valueOf in createFromParcel expects.
            out.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccessFactor2Dto> =
                object : Parcelable.Creator<AccessFactor2Dto> {
                    // valueOf throws IllegalArgumentException for a name not in this enum, and the
                    // as String cast throws on a null string.
                    override fun createFromParcel(parcel: Parcel): AccessFactor2Dto =
                        AccessFactor2Dto.valueOf(parcel.readString() as String)


                    override fun newArray(size: Int): Array<AccessFactor2Dto?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Access factor. Possible values: *password - password authorization, *sms_code -
     * authorization using an SMS code
     */
    enum class AccessFactorDto(
        val value: String
    ) : Parcelable {
        @SerializedName("password")
        PASSWORD("password"),

        @SerializedName("sms_code")
        SMS_CODE("sms_code");

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Uses the same name-based encoding as AccessFactor2Dto: PASSWORD or SMS_CODE is
            // stored, not the lowercase value.
            out.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccessFactorDto> =
                object : Parcelable.Creator<AccessFactorDto> {
                    override fun createFromParcel(parcel: Parcel): AccessFactorDto =
                        AccessFactorDto.valueOf(parcel.readString() as String)


                    override fun newArray(size: Int): Array<AccessFactorDto?> = arrayOfNulls(size)
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthInitPasswordCheckResponseDto> =
            object : Parcelable.Creator<AuthInitPasswordCheckResponseDto> {
                override fun createFromParcel(parcel: Parcel): AuthInitPasswordCheckResponseDto =
                    AuthInitPasswordCheckResponseDto(
                        AccessFactorDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else AccessFactor2Dto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<AuthInitPasswordCheckResponseDto?> =
                    arrayOfNulls(size)
            }
    }
}
